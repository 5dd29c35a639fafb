package com.syrovio.xeffect.ui.money

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lib.base.rx.EventBus

/** Subscriptions to one event type on a bus, on the main thread, dropped when the registered owner is destroyed. */
class RxEventListener<T>(private val type: Class<T>, private val bus: EventBus) {

    private val disposables = CompositeDisposable()

    fun register(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    fun subscribe(id: Int, action: (T) -> Unit) {
        disposables.add(bus.toObservable(id, type).observeOn(AndroidSchedulers.mainThread()).subscribe { action(it) })
    }
}

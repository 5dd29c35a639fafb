package com.syrovio.xeffect.ui.effect.entranceunlock

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Entrance [entrance] counts as unlocked, in the "entrance_unlock" preferences, once the page attached shows. */
class EntranceUnlockMgr(context: Context, private val entrance: Int) {

    private val prefs = context.applicationContext.getSharedPreferences("entrance_unlock", Context.MODE_PRIVATE)

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) prefs.edit().putBoolean("entrance_$entrance", true).apply()
        })
    }
}

package lib.base.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Events posted under an id to whoever listens for that id and the event's type. */
class EventBus {

    private val subject = PublishSubject.create<Pair<Int, Any>>().toSerialized()

    fun post(id: Int, event: Any) = subject.onNext(id to event)

    fun <T> toObservable(id: Int, type: Class<T>): Observable<T> =
        subject.filter { it.first == id && type.isInstance(it.second) }.map { type.cast(it.second) }
}

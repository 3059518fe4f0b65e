/*
 * App-wide event bus built on RxJava. post pushes any object into one serialized PublishSubject,
 * and subscribe filters by class and delivers on the Android main thread. register and unregister
 * group each owner's Disposables so a single call ends them all.
 */
package lucy.downloader.event;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    /**
     * toSerialized lets the download thread and other threads post at the same time. A
     * PublishSubject keeps no history, so events posted before a subscription are not delivered to
     * it.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> onEvent, Consumer<Throwable> onError) {
        return bus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent, onError);
    }

    public synchronized void register(Object owner, Disposable disposable) {
        // Each owner keeps one composite for all its subscriptions. unregister disposes and
        // removes it, and unregistering an unknown owner does nothing.
        subscriptions.computeIfAbsent(owner, key -> new CompositeDisposable()).add(disposable);
    }

    public synchronized void unregister(Object owner) {
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}

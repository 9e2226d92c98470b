// Stand-in for android.arch.lifecycle:livedata 1.1.1 (not on Maven Central): observers get each new value
// at once, without following their owner's lifecycle.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> mObservers = new ArrayList<>();
    private T mData;

    /**
     * The library also skips an owner already destroyed, and throws if one observer is added with
     * two different owners; neither check is made here.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observeForever(observer);
    }

    /**
     * Unlike the library, a newly added observer isn't sent the value already set.
     */
    public void observeForever(Observer<? super T> observer) {
        if (mObservers.contains(observer)) {
            return;
        }
        mObservers.add(observer);
        if (mObservers.size() == 1) {
            onActive();
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        mData = value;
        for (Observer<? super T> observer : new ArrayList<>(mObservers)) {
            observer.onChanged(value);
        }
    }

    /**
     * Every post is delivered here, while the library delivers only the latest value still
     * pending.
     */
    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    public T getValue() {
        return mData;
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return !mObservers.isEmpty();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}

// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not on Maven Central), with the members support 28 calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}

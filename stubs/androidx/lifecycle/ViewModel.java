package androidx.lifecycle;

/**
 * Stand-in for AndroidX's ViewModel (an AAR): onCleared() when it is cleared.
 */
public abstract class ViewModel {
    public void onCleared() {
    }
}

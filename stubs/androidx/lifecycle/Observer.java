package androidx.lifecycle;

/**
 * Stand-in for AndroidX's Observer (an AAR): onChanged(value) receives each value.
 */
public interface Observer {
    /**
     * Untyped here; AndroidX's Observer is generic.
     */
    void onChanged(Object value);
}

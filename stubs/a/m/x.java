package a.m;

/**
 * Stand-in for AndroidX's ViewModel, under its shrunk name: b() when it is cleared.
 */
public abstract class x {
    public void b() {
    }
}

package a.m;

/**
 * Stand-in for AndroidX's ViewModelProvider.OnRequeryFactory, under its shrunk name: a(model) is
 * told of a view model that is handed out again.
 */
public class c0 {
    public void a(x model) {
    }
}

package a.m;

/**
 * Stand-in for AndroidX's ViewModelProvider.KeyedFactory, under its shrunk name: a(key, class)
 * builds a view model for a key.
 */
public abstract class a0 extends c0 implements z {
    public abstract <T extends x> T a(String key, Class<T> modelClass);
}

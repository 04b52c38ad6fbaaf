package a.m;

/**
 * Stand-in for AndroidX's ViewModelProvider.Factory, under its shrunk name: a(class) builds a view
 * model.
 */
public interface z {
    <T extends x> T a(Class<T> modelClass);
}

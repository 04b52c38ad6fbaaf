package androidx.lifecycle;

/**
 * Stand-in for AndroidX's ViewModelProvider (an AAR), with only its factories: Factory builds a
 * view model, KeyedFactory builds one for a key, and OnRequeryFactory is told of a view model that
 * is handed out again.
 */
public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    public static class OnRequeryFactory {
        public void onRequery(ViewModel model) {
        }
    }

    public abstract static class KeyedFactory extends OnRequeryFactory implements Factory {
        public abstract <T extends ViewModel> T create(String key, Class<T> modelClass);
    }
}

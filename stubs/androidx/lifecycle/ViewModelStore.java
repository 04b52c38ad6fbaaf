package androidx.lifecycle;

import java.util.HashMap;

/**
 * Stand-in for AndroidX's ViewModelStore (an AAR): the map mMap of view models by key, and
 * get(key) to get one.
 */
public class ViewModelStore {
    public final HashMap<String, ViewModel> mMap = new HashMap<>();

    public ViewModel get(String key) {
        return mMap.get(key);
    }
}

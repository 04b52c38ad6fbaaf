package a.m;

import java.util.HashMap;

/**
 * Stand-in for AndroidX's ViewModelStore, under its shrunk names: the map a of view models by key,
 * and a(key) to get one.
 */
public class d0 {
    public final HashMap<String, x> a = new HashMap<>();

    public x a(String key) {
        return a.get(key);
    }
}

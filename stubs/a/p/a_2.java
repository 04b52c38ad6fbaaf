package a.p;

import android.content.Context;

/**
 * Stand-in for Room's DatabaseConfiguration, under its shrunk names: a the open helper factory,
 * b the context, c the database name.
 */
public final class a_2 {
    public final a.r.a.c_2.c_3 a;
    public final Context b;
    public final String c;

    public a_2(a.r.a.c_2.c_3 factory, Context context, String name) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}

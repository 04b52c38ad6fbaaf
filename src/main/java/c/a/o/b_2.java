package c.a.o;

import c.a.l.f.l;
import c.a.l.f.m;

import java.util.concurrent.Callable;

public final class b_2 {
    public static final c.a.c_2 a;

    static {
        h hTask = new h();
        c.a.l.b.b_2.a(hTask, "Scheduler Callable can't be null");
        c.a.k.b_2 dHook = c.a.n.a_2.d;
        if (dHook == null) {
            c.a.n.a_2.a(hTask);
        } else {
            c.a.n.a_2.a(dHook, hTask);
        }
        b_3 bTask = new b_3();
        c.a.l.b.b_2.a(bTask, "Scheduler Callable can't be null");
        c.a.k.b_2 cHook = c.a.n.a_2.c_4;
        if (cHook == null) {
            c.a.n.a_2.a(bTask);
        } else {
            c.a.n.a_2.a(cHook, bTask);
        }
        c_2 cTask = new c_2();
        c.a.l.b.b_2.a(cTask, "Scheduler Callable can't be null");
        c.a.k.b_2 eHook = c.a.n.a_2.e;
        a = eHook == null ? c.a.n.a_2.a(cTask) : c.a.n.a_2.a(eHook, cTask);
        m instance = m.a;
        f fTask = new f();
        c.a.l.b.b_2.a(fTask, "Scheduler Callable can't be null");
        c.a.k.b_2 fHook = c.a.n.a_2.f;
        if (fHook == null) {
            c.a.n.a_2.a(fTask);
        } else {
            c.a.n.a_2.a(fHook, fTask);
        }
    }

    public static c.a.c_2 a() {
        c.a.c_2 scheduler = b_2.a;
        c.a.k.b_2 gHook = c.a.n.a_2.g;
        if (gHook != null) {
            c.a.n.a_2.a(gHook, scheduler);
        }
        return scheduler;
    }

    public static final class b_3 implements Callable {
        @Override
        public Object call() {
            return a_2.a;
        }
    }

    public static final class h implements Callable {
        @Override
        public Object call() {
            return g.a;
        }
    }

    public static final class f implements Callable {
        @Override
        public Object call() {
            return e.a;
        }
    }

    public static final class c_2 implements Callable {
        @Override
        public Object call() {
            return d.a;
        }
    }

    public static final class e {
        public static final c.a.c_2 a = new c.a.l.f.d();
    }

    public static final class d {
        public static final c.a.c_2 a = new c.a.l.f.c_2();
    }

    public static final class a_2 {
        public static final c.a.c_2 a = new c.a.l.f.b_2();
    }

    public static final class g {
        public static final c.a.c_2 a = new l();
    }
}

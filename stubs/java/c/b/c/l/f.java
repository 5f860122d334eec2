// Stand-in for the remote config: values kept locally (remote, fetched, activated, defaults),
// its metadata in the application's preferences.
package c.b.c.l;

import android.content.Context;

import c.b.c.e_2;
import c.b.c.l.a.e;
import c.b.c.l.a.l;
import c.b.c.l.a.m;
import c.b.c.l.a.n;

import java.util.concurrent.Executor;

public class f {
    private static f instance;
    private final e_2 app;
    /** Runs the config's work; it is local and short, so on the calling thread. */
    public final Executor b = Runnable::run;
    public final l f;
    public final m g;

    private f(e_2 app) {
        this.app = app;
        f = new l(b, new e(), new n(app.b.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE)));
        g = new m(new e(), new e());
    }

    /** The config of the initialised app. */
    public static synchronized f a() {
        e_2 current = e_2.a();
        if (instance == null || instance.app != current) {
            instance = new f(current);
        }
        return instance;
    }
}

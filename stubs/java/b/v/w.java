// Stand-in for the shared statement of the app's persistence library: one compiled statement,
// reused while no one else holds it.
package b.v;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class w {
    public final AtomicBoolean a_5 = new AtomicBoolean(false);
    public volatile b.x.a.f c_4;
    private final r database;

    public w(r database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String c();

    private b.x.a.f compile() {
        return new b.x.a.a.h(database.sqlite().compileStatement(c()));
    }

    /** The cached statement, or a new one while the cached one is in use. */
    public b.x.a.f a() {
        database.b();
        if (!a_5.compareAndSet(false, true)) {
            return compile();
        }
        if (c_4 == null) {
            c_4 = compile();
        }
        return c_4;
    }

    public void a(b.x.a.f statement) {
        if (statement == c_4) {
            a_5.set(false);
        }
    }
}

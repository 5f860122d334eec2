// Stand-in for the database base class of the app's persistence library: opens the SQLite file
// through its open helper and runs transactions on it off the main thread.
package b.v;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.List;

public abstract class r {
    public volatile b.x.a.b_2 a_5;
    public List<b_2> g;
    private b.x.a.c_2 openHelper;

    public abstract b.x.a.c_2 a(b.v.a_2 configuration);

    public abstract g d();

    void init(b.v.a_2 configuration) {
        openHelper = a(configuration);
    }

    /** The open framework database, opened (and made or migrated) on first use. */
    public SQLiteDatabase sqlite() {
        return ((b.x.a.a.c_2) openHelper.open()).b;
    }

    /** Called as the database opens; the invalidation tracker has no observer to set up. */
    public void a(b.x.a.b_2 db) {
    }

    public void b() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        b();
        sqlite().beginTransaction();
    }

    public void e() {
        sqlite().endTransaction();
    }

    public void k() {
        sqlite().setTransactionSuccessful();
    }

    public static class a_2<T extends r> {
        /** Whether a version change needs a migration; false remakes the tables. */
        public boolean k = true;
        /** Whether a downgrade may remake the tables. */
        public boolean l;
        private final Context context;
        private final Class<T> klass;
        private final String name;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Builds the generated implementation, named after the database class plus "_Impl". */
        public T a() {
            T database;
            try {
                database = klass.cast(Class.forName(klass.getName() + "_Impl", true,
                        klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getName(), e);
            }
            b.v.a_2 configuration = new b.v.a_2(new b.x.a.a.d_2(), context, name, k, l);
            database.init(configuration);
            return database;
        }
    }

    /** Hooks run as the database is created, remade and opened. */
    public abstract static class b_2 {
        public void a(b.x.a.b_2 db) {
        }

        public void b(b.x.a.b_2 db) {
        }

        public void c(b.x.a.b_2 db) {
        }
    }
}

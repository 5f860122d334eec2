// Stand-in for the open helper of the SQLite support library, with its callback, configuration and factory.
package b.x.a;

import android.content.Context;

public interface c_2 {
    /** Opens the database, creating or migrating it first when needed. */
    b.x.a.b_2 open();

    /** What happens to the database as it is created, migrated and opened. */
    abstract class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(b.x.a.b_2 db);

        /** Called for a downgrade as well, with oldVersion above newVersion. */
        public abstract void onUpgrade(b.x.a.b_2 db, int oldVersion, int newVersion);

        /**
         * Abstract here; the library's onOpen has an empty default, and its callback also has
         * onConfigure, onDowngrade and onCorruption.
         */
        public abstract void onOpen(b.x.a.b_2 db);
    }

    class b_2 {
        public final Context context;
        public final String name;
        public final a_2 callback;

        public b_2(Context context, String name, a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    interface c_3 {
        c_2 a(b_2 configuration);
    }
}

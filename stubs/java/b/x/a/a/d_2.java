// Stand-in for the SQLite support library's open-helper factory: opens the named file through the
// framework's SQLiteOpenHelper.
package b.x.a.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class d_2 implements b.x.a.c_2.c_3 {
    @Override
    public b.x.a.c_2 a(b.x.a.c_2.b_2 configuration) {
        return new Helper(configuration);
    }

    private static final class Helper extends SQLiteOpenHelper implements b.x.a.c_2 {
        private final b.x.a.c_2.a_2 callback;
        private c_2 wrapper;

        Helper(b.x.a.c_2.b_2 configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        private synchronized c_2 wrap(SQLiteDatabase db) {
            if (wrapper == null || wrapper.b != db) {
                wrapper = new c_2(db);
            }
            return wrapper;
        }

        @Override
        public b.x.a.b_2 open() {
            return wrap(getWritableDatabase());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade goes to onUpgrade here; the library calls the callback's onDowngrade,
            // which throws an SQLiteException by default.
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}

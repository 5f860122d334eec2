// Stand-in for the SQLite support library's wrapper of the framework database.
package b.x.a.a;

import android.database.sqlite.SQLiteDatabase;

public class c_2 implements b.x.a.b_2 {
    /**
     * Only holds the database; the library's wrapper also forwards queries and transactions to it.
     */
    public final SQLiteDatabase b;

    public c_2(SQLiteDatabase b) {
        this.b = b;
    }
}

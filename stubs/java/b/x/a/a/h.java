// Stand-in for the SQLite support library's wrapper of a framework statement.
package b.x.a.a;

import android.database.sqlite.SQLiteStatement;

/**
 * Only binds and inserts; the library's statement also runs updates and queries.
 */
public class h implements b.x.a.f {
    private final SQLiteStatement statement;

    public h(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index) {
        statement.bindNull(index);
    }

    @Override
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs the insert; the new row id. */
    public long a() {
        return statement.executeInsert();
    }
}

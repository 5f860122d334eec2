// Stand-in for the query interface of the SQLite support library: SQL text and the values it binds.
package b.x.a;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds to the framework SQLiteProgram; the library's query binds to its own program type and also
 * reports its argument count.
 */
public interface e_2 {
    String getSql();

    void bindTo(SQLiteProgram program);
}

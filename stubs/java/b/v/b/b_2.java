// Stand-in for the database helpers of the app's persistence library: running a query and
// dropping full-text sync triggers.
package b.v.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private b_2() {
    }

    /** Runs the query with its bound values; the caller closes the cursor. */
    public static Cursor a(b.v.r db, b.x.a.e_2 query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored, while the library, when it is true, may copy a large windowed
        // cursor into memory.
        return db.sqlite().rawQueryWithFactory((database, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), null, null, signal);
    }

    public static void a(b.x.a.b_2 db) {
        SQLiteDatabase sqlite = ((b.x.a.a.c_2) db).b;
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                sqlite.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}

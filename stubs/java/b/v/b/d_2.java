// Stand-in for the table description of the app's persistence library: a table's columns,
// foreign keys and indices, as the app expects them or as read from SQLite.
package b.v.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public record d_2(String name, Map<String, d_2.a_2> columns, Set<d_2.b_2> foreignKeys, Set<d_2.d_3> indices) {

    /** The table as SQLite reports it. */
    public static d_2 a(b.x.a.b_2 db, String table) {
        SQLiteDatabase sqlite = ((b.x.a.a.c_2) db).b;
        String[] args = {table};
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = sqlite.rawQuery("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", args)) {
            while (c.moveToNext()) {
                columns.put(c.getString(0), new a_2(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3), c.getString(4), 2));
            }
        }
        Map<Integer, b_2> keys = new HashMap<>();
        try (Cursor c = sqlite.rawQuery("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\" FROM pragma_foreign_key_list(?) ORDER BY id, seq", args)) {
            while (c.moveToNext()) {
                b_2 key = keys.computeIfAbsent(c.getInt(0), id -> new b_2(c.getString(1), c.getString(2), c.getString(3), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(4));
                key.referenceColumnNames().add(c.getString(5));
            }
        }
        Set<d_3> indices = new HashSet<>();
        try (Cursor c = sqlite.rawQuery("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", args)) {
            while (c.moveToNext()) {
                List<String> indexColumns = new ArrayList<>();
                try (Cursor ic = sqlite.rawQuery("SELECT name FROM pragma_index_info(?) ORDER BY seqno", new String[]{c.getString(0)})) {
                    while (ic.moveToNext()) {
                        indexColumns.add(ic.getString(0));
                    }
                }
                indices.add(new d_3(c.getString(0), c.getInt(1) != 0, indexColumns));
            }
        }
        return new d_2(table, columns, new HashSet<>(keys.values()), indices);
    }

    /** A column; where it was described (1 the app, 2 the database) takes no part in equality. */
    public record a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        @Override
        public boolean equals(Object o) {
            // Types are compared as text ignoring case, and default values are always compared;
            // the library compares type affinities and checks default values only for some
            // createdFrom pairings.
            return o instanceof a_2 c && name.equals(c.name) && type.equalsIgnoreCase(c.type) && notNull == c.notNull
                    && primaryKeyPosition == c.primaryKeyPosition && Objects.equals(defaultValue, c.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition);
        }
    }

    public record b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
    }

    /**
     * Record equality needs equal names, while the library's index treats any two names that start
     * with "index_" as equal.
     */
    public record d_3(String name, boolean unique, List<String> columns) {
    }
}

// Stand-in for the query of the app's persistence library: SQL with values bound by position.
package b.v;

import android.database.sqlite.SQLiteProgram;

public class t implements b.x.a.e_2 {
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int STRING = 4;

    private final String sql;
    public final int[] g;
    public final long[] c;
    private final String[] strings;

    private t(String sql, int argumentCount) {
        this.sql = sql;
        this.g = new int[argumentCount + 1];
        this.c = new long[argumentCount + 1];
        this.strings = new String[argumentCount + 1];
    }

    /**
     * Always creates a new query, whereas Room's acquire reuses a pooled query with enough
     * capacity.
     */
    public static t a(String sql, int argumentCount) {
        return new t(sql, argumentCount);
    }

    public void a(int index) {
        g[index] = NULL;
    }

    public void a(int index, String value) {
        g[index] = STRING;
        strings[index] = value;
    }

    /** Queries are not pooled, so there is nothing to hand back. */
    public void b() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index < g.length; index++) {
            // Only null, long and string bindings are written here; Room's query also binds
            // doubles and blobs.
            switch (g[index]) {
                case NULL:
                    program.bindNull(index);
                    break;
                case LONG:
                    program.bindLong(index, c[index]);
                    break;
                case STRING:
                    program.bindString(index, strings[index]);
                    break;
            }
        }
    }
}

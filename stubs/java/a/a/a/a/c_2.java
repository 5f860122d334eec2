// Stand-in for merged statics of the app's libraries: the database builder, a cursor's column
// index by name, and a fragment's context.
package a.a.a.a;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;

public final class c_2 {
    private c_2() {
    }

    public static <T extends b.v.r> b.v.r.a_2<T> a(Context context, Class<T> klass, String name) {
        return new b.v.r.a_2<>(context, klass, name);
    }

    /** Index of the named column; throws if the cursor has none. */
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    public static Context a(Fragment fragment) {
        return fragment.getContext();
    }
}

// Stand-in for the list library's vertical layout manager.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Holds no layout logic, unlike the library's manager, which measures, places and recycles the
     * rows.
     */
    public LinearLayoutManager(Context context) {
    }
}

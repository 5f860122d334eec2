// Stand-in for the chart library's multiple-series dataset.
package e.a.b;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<d_2> series = new ArrayList<>();

    /** Removes all series. */
    public void a() {
        series.clear();
    }

    /** Adds a series. */
    public void a(d_2 added) {
        series.add(added);
    }

    /** The series at an index. */
    public d_2 a(int index) {
        return series.get(index);
    }

    /** The number of series. */
    public int c() {
        return series.size();
    }
}

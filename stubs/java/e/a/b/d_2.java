// Stand-in for the chart library's XY series: a title, its points, and annotation texts with
// their positions.
package e.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class d_2 {
    public final String a;
    public final List<String> h = new ArrayList<>();
    public final TreeMap<Double, Double> i = new TreeMap<>();
    private final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        a = title;
    }

    /** Adds a point. */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}

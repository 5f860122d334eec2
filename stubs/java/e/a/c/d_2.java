// Stand-in for the chart library's multiple-series renderer: the axes, labels, margins, colours,
// pan and zoom switches and text sizes that the chart is drawn with, and one series renderer per
// series. One scale.
package e.a.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class d_2 {
    public int[] B;
    public boolean D;
    public String K;
    public final String[] L = {""};
    public float M;
    public int R;
    public int S;
    public boolean W;
    public boolean X;
    public boolean Y;
    public boolean Z;
    public int aa;
    public double[] ba;
    public int g;
    public boolean h;
    public final int[] ha = new int[1];
    public float la;
    public float ma;
    public float p;
    public boolean w;
    public boolean x;
    public final List<e_2> y = new ArrayList<>();

    public double xAxisMin;
    public double xAxisMax;
    public double yAxisMin;
    public double yAxisMax;
    public double[] initialRange;
    public boolean option;
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public final Map<Double, String> yTextLabels = new TreeMap<>();

    /** The number of series renderers. */
    public int a() {
        return y.size();
    }

    public void a(double max) {
        xAxisMax = max;
    }

    /**
     * The scale argument is ignored here, while the real renderer keeps ranges and labels per
     * scale.
     */
    public void a(double max, int scale) {
        xAxisMax = max;
    }

    public void b(double min) {
        xAxisMin = min;
    }

    public void b(double min, int scale) {
        xAxisMin = min;
    }

    public void c(double max, int scale) {
        yAxisMax = max;
    }

    public void d(double min, int scale) {
        yAxisMin = min;
    }

    /** The range {xMin, xMax, yMin, yMax} shown at first. */
    public void a(double[] range) {
        initialRange = range;
    }

    /** A display switch. */
    public void b(boolean on) {
        option = on;
    }

    /** Labels the X axis at x. */
    public void a(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** Labels the Y axis at y. */
    public void b(double y, String text) {
        yTextLabels.put(y, text);
    }

    public void a(double y, String text, int scale) {
        yTextLabels.put(y, text);
    }
}

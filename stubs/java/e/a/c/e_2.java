// Stand-in for the chart library's XY series renderer: colour, legend flag, point fill and style,
// fills, line width, value display and annotation text size, alignment and colour.
package e.a.c;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public int a;
    public boolean c;
    public boolean f;
    public final List<a_2> g = new ArrayList<>();
    public e.a.a.d_2 h;
    public float j;
    public boolean k;
    public float p;
    public Paint.Align q;
    public int r;

    /** A filled area of the series. */
    public static class a_2 {
        public final a_3 a;
        public int b;

        public a_2(a_3 type) {
            a = type;
        }

        /** Which area is filled. */
        public enum a_3 {
            BOUNDS_ALL
        }
    }
}

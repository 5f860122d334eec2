// Stand-in for the chart library's chart view: a plain view that keeps the dataset and renderer
// it shows.
package org.achartengine;

import android.content.Context;
import android.view.View;

import e.a.b.c_2;
import e.a.c.d_2;

public class GraphicalView extends View {
    public final c_2 dataset;
    public final d_2 renderer;

    public GraphicalView(Context context, c_2 dataset, d_2 renderer) {
        // Draws nothing, while the real view paints the chart.
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }
}

// Stand-in for the design library's bottom navigation item view: the item's icon over its label,
// the large label shown while the item is selected and the small one otherwise.
package c.b.a.b.f;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.wifigenie.R;

public class b_2 extends LinearLayout {
    private final MenuItem item;
    private final TextView smallLabel;
    private final TextView largeLabel;

    public b_2(Context context, MenuItem item) {
        super(context);
        this.item = item;
        setId(item.getItemId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        addView(icon);
        FrameLayout labels = new FrameLayout(context);
        smallLabel = label(context, R.id.smallLabel, 12);
        largeLabel = label(context, R.id.largeLabel, 14);
        labels.addView(smallLabel);
        labels.addView(largeLabel);
        addView(labels, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView label(Context context, int id, float size) {
        TextView label = new TextView(context);
        label.setId(id);
        label.setText(item.getTitle());
        label.setTextSize(size);
        return label;
    }

    /**
     * Only swaps which label is visible; the design library's item view also moves and scales the
     * icon and labels and honours the label visibility mode.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
        largeLabel.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        smallLabel.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
    }
}

// Stand-in for the material library's snackbar content: the message and the action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    private final Button actionView;

    SnackbarContentLayout(Context context, CharSequence text) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(text);
        messageView.setTextColor(Color.WHITE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(actionView);
    }

    /** The action button, hidden until an action is set. */
    public Button getActionView() {
        return actionView;
    }
}

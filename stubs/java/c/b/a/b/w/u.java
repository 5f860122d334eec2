// Stand-in for the material library's snackbar action listener: runs the action, then dismisses
// the snackbar.
package c.b.a.b.w;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class u implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public u(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // dismiss() reports a manual dismissal, whereas Snackbar's action reports
        // DISMISS_EVENT_ACTION.
        snackbar.dismiss();
    }
}

// Stand-in for the app-compat library's alert dialog and its builder, over the framework's
// AlertDialog.
package b.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

public class l extends AlertDialog {
    l(Context context) {
        super(context);
    }

    /** The button -1 (positive), -2 (negative); once shown. */
    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    public static class a_2 {
        private final Context context;
        /** Title, message and buttons of the dialog to build. */
        public final AlertController.a_2 a = new AlertController.a_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Sets the positive button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.k = listener;
            return this;
        }

        /** Builds the dialog without showing it. */
        public l a() {
            // Only title, message and the positive and negative buttons are applied; the library
            // also applies the icon, custom view, list items, neutral button and cancelable
            // setting.
            l dialog = new l(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }

        /** Builds and shows the dialog. */
        public l b() {
            l dialog = a();
            dialog.show();
            return dialog;
        }
    }
}

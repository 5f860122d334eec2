// Stand-in for the app-compat library's alert controller: only its builder parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class a_2 {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}

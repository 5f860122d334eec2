// Stand-in for the onboarding library's fragment (over android.app.Fragment): shows the pages'
// titles and descriptions one at a time; b() moves to the next page, and the start button on the
// last page ends onboarding with c(). The subclass builds the views into the fields below.
package b.m.a;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.PagingIndicator;

public abstract class i extends Fragment {
    protected static int a_5;
    protected ContextThemeWrapper d;
    protected PagingIndicator e;
    protected View f;
    protected ImageView g_3;
    protected ImageView h;
    protected TextView j;
    protected TextView k;
    protected boolean l;
    protected int q;
    protected boolean r;
    protected int s;
    protected boolean t;
    protected int u;
    protected boolean v;
    protected int w;
    protected boolean x;
    protected int y;
    protected boolean z;
    protected CharSequence A;
    protected boolean B;
    private int page;

    protected final View.OnClickListener D = view -> {
        if (page == a() - 1) {
            c();
        } else {
            b();
        }
    };

    protected final View.OnKeyListener E = (view, keyCode, event) -> {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        int previousKey = l ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == previousKey) && page > 0) {
            showPage(page - 1);
            return true;
        }
        if (keyCode == (l ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT)) {
            b();
            return true;
        }
        return false;
    };

    /** The number of pages. */
    public abstract int a();

    /** The title of a page. */
    public abstract CharSequence b(int pageIndex);

    /** The description of a page. */
    public abstract CharSequence a(int pageIndex);

    /** The inflater in the onboarding theme, when one was found. */
    protected final LayoutInflater a(LayoutInflater inflater) {
        return d == null ? inflater : inflater.cloneInContext(d);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Goes straight to the first page, with no logo or entry animation, unlike the library's
        // onboarding fragment.
        e.setPageCount(a());
        showPage(0);
    }

    /** Moves to the next page; the last page stays. */
    protected void b() {
        if (page < a() - 1) {
            showPage(page + 1);
        }
    }

    /** Called when onboarding ends. */
    protected void c() {
    }

    private void showPage(int pageIndex) {
        page = pageIndex;
        boolean last = page == a() - 1;
        e.onPageSelected(page, true);
        e.setVisibility(last ? View.GONE : View.VISIBLE);
        f.setVisibility(last ? View.VISIBLE : View.GONE);
        // The texts change at once, while the library animates the old title and description out
        // and the new ones in.
        j.setText(b(page));
        k.setText(a(page));
    }
}

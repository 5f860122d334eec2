// Stand-in for the fragment library's fragment transaction, over the framework's
// FragmentTransaction.
package b.k.a;

import android.app.FragmentTransaction;

public class D {
    private final FragmentTransaction transaction;

    D(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds (op 1) or replaces with (op 2) a fragment in a container. */
    public void a(int containerViewId, i fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** Hides a fragment. */
    public D a(i fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** Removes a fragment. */
    public D b(i fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Shows a hidden fragment. */
    public D c(i fragment) {
        transaction.show(fragment);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}

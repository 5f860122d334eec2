// Stand-in for the app-update library's task: the task library's task, taking the update
// library's listeners.
package c.b.a.c.a.f;

import c.b.a.a.i.d_2;
import c.b.a.a.i.e_2;
import c.b.a.a.i.h;

public class n<TResult> extends h<TResult> {
    public n<TResult> a(b_2<? super TResult> listener) {
        a((e_2<TResult>) listener::a);
        return this;
    }

    public n<TResult> a(a_2 listener) {
        a((d_2) listener::a);
        return this;
    }
}

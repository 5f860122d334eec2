// Stand-in for the task library's success listener.
package c.b.a.a.i;

public interface e_2<TResult> {
    void a(TResult result);
}

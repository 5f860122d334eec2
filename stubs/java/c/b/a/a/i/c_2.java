// Stand-in for the task library's completion listener.
package c.b.a.a.i;

public interface c_2<TResult> {
    void a(h<TResult> task);
}

// Stand-in for the app-update library's task success listener.
package c.b.a.c.a.f;

public interface b_2<TResult> {
    void a(TResult result);
}

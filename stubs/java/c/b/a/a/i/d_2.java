// Stand-in for the task library's failure listener.
package c.b.a.a.i;

public interface d_2 {
    void a(Exception exception);
}

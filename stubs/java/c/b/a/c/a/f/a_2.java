// Stand-in for the app-update library's task failure listener.
package c.b.a.c.a.f;

public interface a_2 {
    void a(Exception exception);
}

// Stand-in for the app-update library's install-state listener; the state arrives as Object, the
// erased form in which the app declares the method.
package c.b.a.c.a.b;

public interface c_2 {
    void a(Object state);
}

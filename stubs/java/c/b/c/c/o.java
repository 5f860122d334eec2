// Stand-in for the sign-in library's user information.
package c.b.c.c;

public interface o {
    /** The user id. */
    String c();
}

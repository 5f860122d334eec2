// Stand-in for the app-update library's install state.
package c.b.a.c.a.b;

/**
 * Carries only the status; the library's install state also has an error code and a package name.
 */
public class d_2 {
    /** Install status: 11 downloaded. */
    public final int a;

    public d_2(int installStatus) {
        a = installStatus;
    }
}

// Stand-in for the app-update library's update manager type.
package c.b.a.c.a.a;

/**
 * Declares none of the library's update manager methods.
 */
public interface b_2 {
}

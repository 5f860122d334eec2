// Stand-in for the sign-in library's result of a sign-in.
package c.b.c.c;

public interface c_2 {
}

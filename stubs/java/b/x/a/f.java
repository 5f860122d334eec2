// Stand-in for the compiled statement of the SQLite support library; indexes start at 1.
package b.x.a;

/**
 * No blob binding or execution here, unlike the library's statement.
 */
public interface f {
    void a(int index);

    void a(int index, double value);

    void a(int index, String value);

    void a(int index, long value);
}

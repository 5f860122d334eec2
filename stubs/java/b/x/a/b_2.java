// Stand-in for the database interface of the SQLite support library; b.x.a.a.c_2 wraps the framework database.
package b.x.a;

/**
 * Declares no methods, unlike the library's database interface.
 */
public interface b_2 {
}

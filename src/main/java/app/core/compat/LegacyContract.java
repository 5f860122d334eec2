/*
 * Declares an empty deprecated interface, so compilers warn wherever it is used.
 */
package app.core.compat;

@Deprecated
public interface LegacyContract {
}

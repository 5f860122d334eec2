/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package app.core.base;

public abstract class AbstractBase {
}

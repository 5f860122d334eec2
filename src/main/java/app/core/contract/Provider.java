/*
 * Declares an empty generic interface with a single type parameter T.
 */
package app.core.contract;

public interface Provider<T> {

}

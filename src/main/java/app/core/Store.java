/*
 * Declares an empty interface that only inherits members from StoreContract.
 */
package app.core;

public interface Store extends StoreContract {

}

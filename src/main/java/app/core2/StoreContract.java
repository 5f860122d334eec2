package app.core2;

/**
 * Declares no members; Store builds on it.
 */
public interface StoreContract {
}

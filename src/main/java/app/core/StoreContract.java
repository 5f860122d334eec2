package app.core;

/**
 * Declares no members; Store builds on it.
 */
public interface StoreContract {
}

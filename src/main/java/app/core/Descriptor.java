package app.core;

/**
 * Declares no members; ExtendedHandler builds on it.
 */
public interface Descriptor {
}

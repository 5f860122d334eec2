package app.core2;

/**
 * Declares no members; ExtendedHandler builds on it.
 */
public interface Descriptor {
}

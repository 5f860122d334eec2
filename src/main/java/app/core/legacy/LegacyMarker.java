/*
 * Declares an empty deprecated interface; using it triggers compiler deprecation warnings.
 */
package app.core.legacy;

@Deprecated
public interface LegacyMarker {
}

// Stand-in for the location library's answer to a settings check that passed.
package c.b.a.a.g;

/**
 * Carries no settings states, unlike the location library's response.
 */
public class f {
}

// Stand-in for the lifecycle library's view model base class.
package b.o;

/**
 * Has no onCleared hook, unlike the library's view model.
 */
public abstract class A {
}

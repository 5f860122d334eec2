/*
 * Adds no fields or methods to its superclass A.
 */
package app.screens;

import b.o.A;

public class WifiScanViewModel extends A {
}

/*
 * Declares an empty final class that can be cloned and serialized.
 */
package app.core;

import java.io.Serializable;

public final class Snapshot implements Cloneable , Serializable {

}

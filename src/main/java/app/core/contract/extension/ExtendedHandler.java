/*
 * Declares an empty interface that adds nothing beyond what Descriptor declares.
 */
package app.core.contract.extension;

import app.core.Descriptor;

public interface ExtendedHandler extends Descriptor {

}

/*
 * Shared interface for Vendor and its builder, declaring nothing beyond r.
 */
package app.proto;

import c.b.e.r;

public interface VendorOrBuilder extends
        r {
}

/*
 * Shared interface for SpeedTestInfo and its builder, declaring nothing beyond r.
 */
package app.proto;

import c.b.e.r;

public interface SpeedTestInfoOrBuilder extends
        r {

}

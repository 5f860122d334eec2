// Stand-in for the invalid-data exception of the protobuf-lite runtime.
package c.b.e;

import java.io.IOException;

public class m extends IOException {
    public m(String message) {
        super(message);
    }
}

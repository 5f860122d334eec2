// Stand-in for the protobuf-lite runtime's holder of its repeated-field list type.
package c.b.e;

import java.util.List;

public final class l {
    public interface a_2<E> extends List<E> {
    }
}

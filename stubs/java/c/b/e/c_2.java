// Stand-in for the list base of the protobuf-lite runtime, with its mutable flag.
package c.b.e;

import java.util.AbstractList;

public abstract class c_2<E> extends AbstractList<E> implements l.a_2<E> {
    /** Whether the list may still be changed. */
    public boolean a = true;
}

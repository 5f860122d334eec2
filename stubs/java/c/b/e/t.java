// Stand-in for the array-backed repeated-field list of the protobuf-lite runtime.
package c.b.e;

import java.util.ArrayList;
import java.util.List;

public final class t<E> extends c_2<E> {
    /** The shared empty list that repeated fields start with. */
    public static final t<Object> b = new t<>(new ArrayList<>());
    static {
        b.a = false;
    }

    private final List<E> list;

    t(List<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        if (!a) {
            throw new UnsupportedOperationException();
        }
        list.add(index, element);
        modCount++;
    }
}

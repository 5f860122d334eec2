// Stand-in for the generated-message base class of the protobuf-lite runtime.
package c.b.e;

import java.util.ArrayList;

public abstract class k<M extends k<M, B>, B extends k.a_2<M, B>> {

    /** The generated message's one entry point, switched on the method. */
    public abstract Object a(i method, Object arg0, Object arg1);

    /** Makes the message immutable (its repeated fields can no longer change). */
    public void e() {
        a(i.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    public s<M> d() {
        return (s<M>) a(i.GET_PARSER, null, null);
    }

    /** A mutable copy of a repeated field. */
    public static <E> l.a_2<E> a(l.a_2<E> list) {
        return new t<>(new ArrayList<>(list));
    }

    public enum i {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    /** Visits each field of this and another message. */
    public interface j {
        String a(boolean has, String value, boolean otherHas, String otherValue);

        long a(boolean has, long value, boolean otherHas, long otherValue);

        int a(boolean has, int value, boolean otherHas, int otherValue);

        <T> l.a_2<T> a(l.a_2<T> mine, l.a_2<T> other);
    }

    /** The merge visitor: the other's set fields win, its list entries are appended. */
    public static final class h implements j {
        public static final h a = new h();

        @Override
        public String a(boolean has, String value, boolean otherHas, String otherValue) {
            return otherHas ? otherValue : value;
        }

        @Override
        public long a(boolean has, long value, boolean otherHas, long otherValue) {
            return otherHas ? otherValue : value;
        }

        @Override
        public int a(boolean has, int value, boolean otherHas, int otherValue) {
            return otherHas ? otherValue : value;
        }

        @Override
        public <T> l.a_2<T> a(l.a_2<T> mine, l.a_2<T> other) {
            if (other.isEmpty()) {
                return mine;
            }
            if (!((c_2<T>) mine).a) {
                mine = k.a(mine);
            }
            mine.addAll(other);
            return mine;
        }
    }

    public abstract static class a_2<M extends k<M, B>, B extends a_2<M, B>> {
        /** The message this builder fills. */
        protected final M instance;

        @SuppressWarnings("unchecked")
        protected a_2(M defaultInstance) {
            instance = (M) defaultInstance.a(i.NEW_MUTABLE_INSTANCE, null, null);
        }
    }

    /** Parses a new message of the default instance's type and makes it immutable. */
    public static class b_2<T extends k<T, ?>> implements s<T> {
        private final T defaultInstance;

        public b_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T a(f input, c.b.e.h extensionRegistry) {
            T message = (T) defaultInstance.a(i.NEW_MUTABLE_INSTANCE, null, null);
            message.a(i.MERGE_FROM_STREAM, input, extensionRegistry);
            message.e();
            return message;
        }
    }
}

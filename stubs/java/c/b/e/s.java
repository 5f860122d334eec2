// Stand-in for the message parser of the protobuf-lite runtime.
package c.b.e;

public interface s<M> {
    /** Reads one message from the input up to its end or limit. */
    M a(f input, h extensionRegistry);
}

// Stand-in for the message-or-builder interface of the protobuf-lite runtime.
package c.b.e;

public interface r {
}

// Stand-in for the extension registry of the protobuf-lite runtime; the app's messages declare no
// extensions, so it is only handed along.
package c.b.e;

public class h {
}

// Stand-in for the coded input of the protobuf-lite runtime; hands on to protobuf-javalite's
// CodedInputStream.
package c.b.e;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class f {
    private final CodedInputStream in;

    public f(byte[] data) {
        in = CodedInputStream.newInstance(data);
    }

    /** The next tag, 0 at the end of the input or of the current message. */
    public int i() throws IOException {
        return in.readTag();
    }

    /** Skips the field of this tag; false at an end-group tag. */
    public boolean e(int tag) throws IOException {
        return in.skipField(tag);
    }

    public String h() throws IOException {
        return in.readStringRequireUtf8();
    }

    public long e() throws IOException {
        return in.readInt64();
    }

    public int d() throws IOException {
        return in.readInt32();
    }

    /** Reads one length-delimited embedded message with the parser. */
    public <T> T a(s<T> parser, h extensionRegistry) throws IOException {
        // No nesting depth is counted here; protobuf's reader fails past its recursion limit,
        // which is 100 by default.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        T message = parser.a(this, extensionRegistry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }
}

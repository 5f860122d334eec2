/*
 * Feeds hand-built protobuf wire bytes, written with CodedOutputStream, into SpeedTestInfo's
 * parsing and merging code and reads the resulting fields directly. bytes turns a lambda of field
 * writes into a byte array. vendor nests one encoded Vendor message as field 13. read parses a new
 * SpeedTestInfo from a byte array. The tests cover field numbers 1 to 13, a field number the
 * message does not read, a truncated buffer, and merging one parsed message into another.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import c.b.e.f;
import c.b.e.h;
import c.b.e.k;
import c.b.e.m;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SpeedTestInfoTest {
    /**
     * Lets each test pass its field writes as a lambda that may throw IOException, which a plain
     * Consumer could not.
     */
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Fields fields) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(buffer);
        fields.write(out);
        // CodedOutputStream buffers internally, so without flush the array returned below can come
        // back short or empty.
        out.flush();
        return buffer.toByteArray();
    }

    private static void vendor(CodedOutputStream out, String name) throws IOException {
        // Each vendor is encoded as its own message with its name in field 1, then written as
        // length-delimited bytes under field 13, so each call appends one entry to the repeated
        // field.
        out.writeByteArray(13, bytes(v -> v.writeString(1, name)));
    }

    private static SpeedTestInfo read(byte[] data) {
        SpeedTestInfo info = new SpeedTestInfo();
        info.a(k.i.MERGE_FROM_STREAM, new f(data), new h());
        return info;
    }

    private static List<String> names(SpeedTestInfo info) {
        List<String> names = new ArrayList<>();
        // Reads the vendor list field directly, in stored order, so the tests can compare the
        // names as a plain list.
        for (Vendor vendor : info.vendors_) {
            names.add(vendor.vendorName_);
        }
        return names;
    }

    @Test
    public void readsEveryFieldAndTheVendors() throws IOException {
        SpeedTestInfo info = read(bytes(out -> {
            out.writeString(1, "aa:bb:cc:dd:ee:ff");
            out.writeString(2, "Acme");
            out.writeInt64(3, 1700000000123L);
            out.writeString(4, "127.0.0.20");
            out.writeInt64(5, 54000000L);
            out.writeInt64(6, 12000000L);
            out.writeString(7, "Local");
            out.writeString(8, "http://127.0.0.1:8080/");
            out.writeString(9, "HomeNet");
            out.writeString(10, "5 GHz");
            out.writeString(11, "Kitchen");
            out.writeInt32(12, 4);
            // Two vendor entries are written in a row and must come back in the same order.
            vendor(out, "Acme");
            vendor(out, "Beta");
        }));
        assertEquals("aa:bb:cc:dd:ee:ff", info.macAddress_);
        assertEquals("Acme", info.vendor_);
        assertEquals(1700000000123L, info.timestamp_);
        assertEquals("127.0.0.20", info.ipAddress_);
        assertEquals(54000000L, info.downloadSpeed_);
        assertEquals(12000000L, info.uploadSpeed_);
        assertEquals("Local", info.serverName_);
        assertEquals("http://127.0.0.1:8080/", info.serverUrl_);
        assertEquals("HomeNet", info.networkName_);
        assertEquals("5 GHz", info.extraInfo_);
        assertEquals("Kitchen", info.location_);
        assertEquals(4, info.quality_);
        assertEquals(Arrays.asList("Acme", "Beta"), names(info));
    }

    @Test
    public void skipsAnUnknownField() throws IOException {
        SpeedTestInfo info = read(bytes(out -> {
            // Field 20 is not one SpeedTestInfo reads; parsing has to skip its bytes and still
            // pick up field 11 after it.
            out.writeString(20, "later version");
            out.writeString(11, "Hall");
        }));
        assertEquals("Hall", info.location_);
    }

    @Test
    public void truncatedBytesRaiseTheWrappedInvalidDataException() throws IOException {
        // The encoding is 19 bytes: a tag, a length of 17 and the 17 characters. Cutting 3 bytes
        // leaves 16, fewer than the declared length, so parsing cannot finish and must throw a
        // RuntimeException with a wrapped cause.
        byte[] whole = bytes(out -> out.writeString(1, "aa:bb:cc:dd:ee:ff"));
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> read(Arrays.copyOf(whole, whole.length - 3)));
        assertTrue(e.getCause() instanceof m);
    }

    @Test
    public void mergeKeepsTheOthersSetFieldsAndAppendsItsVendors() throws IOException {
        // Both come through the parser, so both are immutable and the vendor list must be copied.
        SpeedTestInfo mine = SpeedTestInfo.DEFAULT_INSTANCE.d().a(new f(bytes(out -> {
            out.writeString(1, "aa:bb");
            out.writeString(2, "Acme");
            out.writeInt64(5, 100L);
            vendor(out, "Acme");
        })), new h());
        // other sets the vendor, upload, quality and two vendors, and leaves the MAC and download
        // unset.
        SpeedTestInfo other = SpeedTestInfo.DEFAULT_INSTANCE.d().a(new f(bytes(out -> {
            out.writeString(2, "Beta");
            out.writeInt64(6, 50L);
            out.writeInt32(12, 3);
            vendor(out, "Beta");
            vendor(out, "Gamma");
        })), new h());
        // Merging other into mine: fields other sets replace mine's, fields it leaves unset keep
        // mine's values, and its vendors go after mine's.
        mine.a(k.i.VISIT, k.h.a, other);
        assertEquals("aa:bb", mine.macAddress_);
        assertEquals("Beta", mine.vendor_);
        assertEquals(100L, mine.downloadSpeed_);
        assertEquals(50L, mine.uploadSpeed_);
        assertEquals(3, mine.quality_);
        assertEquals(Arrays.asList("Acme", "Beta", "Gamma"), names(mine));
        // other's own list keeps only its two vendors, so the append into mine did not write
        // through to a shared list.
        assertEquals(Arrays.asList("Beta", "Gamma"), names(other));
    }
}

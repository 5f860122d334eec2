/*
 * Feeds XML strings to MacVendorParser.readVendors as UTF-8 byte streams and checks the vendor
 * list it returns. Only VendorMapping elements become entries, in document order, and a truncated
 * document yields null rather than a partial list.
 */
package lan.scan;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dao.MacAddressVendor;

@RunWith(RobolectricTestRunner.class)
public class MacVendorParserTest {
    private static List<MacAddressVendor> read(String xml) {
        return MacVendorParser.readVendors(new ByteArrayInputStream(xml.getBytes(UTF_8)));
    }

    @Test
    public void unknownElementsAreSkippedWithTheirChildren() {
        // Header, with its Date child and text, and the empty Note are all skipped, so two
        // mappings remain.
        List<MacAddressVendor> vendors = read("<Mappings><Header><Date/>x</Header>"
                + "<VendorMapping mac_prefix=\"00:1A:2B\" vendor_name=\"Acme\"/><Note/>"
                + "<VendorMapping mac_prefix=\"F4:F5:D8\" vendor_name=\"Beta\"/></Mappings>");
        assertEquals(2, vendors.size());
        assertEquals("00:1A:2B", vendors.get(0).getMacPrefix());
        assertEquals("Beta", vendors.get(1).vendorName);
    }

    @Test
    public void brokenXmlGivesNull() {
        assertNull(read("<Mappings><VendorMapping mac_prefix=\"00:1A:2B\" vendor_"));
    }
}

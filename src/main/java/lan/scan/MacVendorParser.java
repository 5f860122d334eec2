/*
 * Turns an XML list of MAC prefixes and vendor names into MacAddressVendor objects using an
 * XmlPullParser. readVendors sets up the parser on the stream and positions it on the root
 * element. parseVendors then walks the root's direct children: each VendorMapping becomes one
 * entry, and any other element is skipped together with its subtree. Entries keep their document
 * order.
 */
package lan.scan;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.dao.MacAddressVendor;

public class MacVendorParser {
    public static final String TAG = "MacVendorParser";

    /**
     * Returns null, not an empty list, when parsing fails; the stream is closed in every case.
     */
    public static List<MacAddressVendor> readVendors(InputStream in) {
        List<MacAddressVendor> items = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, attributes are looked up by their plain names with a
            // null namespace.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // Passing a null encoding lets the parser detect the encoding from the stream.
            parser.setInput(in, null);
            // Moves onto the root start tag; parseVendors reads its children until the root's end
            // tag.
            parser.nextTag();
            items = parseVendors(parser);
        } catch (XmlPullParserException e) {
            Log.e(TAG, "Error while parsing mac vendor data");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "Error while parsing mac vendor data");
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    public static List<MacAddressVendor> parseVendors(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<MacAddressVendor> vendors = new ArrayList<>();
        // The loop stops at the first end tag seen at this level, which is the root's. Text and
        // other non-start events are passed over by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (tag.equals("VendorMapping")) {
                // getAttributeValue returns null for a missing attribute, so an entry can carry a
                // null prefix or name.
                String mac = parser.getAttributeValue(null, "mac_prefix");
                String vendorName = parser.getAttributeValue(null, "vendor_name");
                MacAddressVendor vendor = new MacAddressVendor(mac, vendorName);
                vendors.add(vendor);
                // Steps onto a VendorMapping's end tag, so entries must be empty; any content would
                // end the outer loop early.
                parser.next();
            } else {
                // Skip an unknown element together with all of its children
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    throw new IllegalStateException();
                }
                // Counts nesting from the open tag, e.g. <a><b/></a>: b start 2, b end 1, a end 0.
                int depth = 1;
                while (depth != 0) {
                    switch (parser.next()) {
                        case XmlPullParser.END_TAG:
                            depth--;
                            break;
                        case XmlPullParser.START_TAG:
                            depth++;
                            break;
                    }
                }
            }
        }
        return vendors;
    }
}

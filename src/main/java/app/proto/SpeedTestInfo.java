/*
 * Holds one speed-test record: network identifiers, a timestamp, download and upload figures,
 * server and location strings, a quality number and a repeated list of Vendor messages. All work
 * goes through the single dispatch method a, which branches on the k.i value it receives. The
 * branches create instances or builders, visit-merge another record, parse fields from a tagged
 * input stream, or return the shared default instance and a lazily built parser. Builders start
 * from DEFAULT_INSTANCE, so the static initializer must finish before any builder is made.
 */
package app.proto;

import c.b.e.f;
import c.b.e.h;
import c.b.e.k;
import c.b.e.l;
import c.b.e.m;
import c.b.e.s;
import c.b.e.t;

import java.io.IOException;

public final class SpeedTestInfo extends
        k<SpeedTestInfo, SpeedTestInfo.SpeedTestInfoBuilder> implements SpeedTestInfoOrBuilder {

    /**
     * Shared empty record, returned by GET_DEFAULT_INSTANCE, by IS_INITIALIZED and after a stream
     * merge falls through; e() is called on it once when the class loads.
     */
    public static final SpeedTestInfo DEFAULT_INSTANCE = new SpeedTestInfo();
    static {
        DEFAULT_INSTANCE.e();
    }

    /**
     * Only changed in VISIT, where the other record's bits are OR-ed in when the visitor is k.h.a.
     */
    public int bitField;
    /**
     * Strings start as "" rather than null, so VISIT can test presence with isEmpty alone; numeric
     * fields count as present only when non-zero.
     */
    public String macAddress_ = "";
    public String vendor_ = "";
    public long timestamp_;
    public String ipAddress_ = "";
    public long downloadSpeed_;
    public long uploadSpeed_;
    public String serverName_ = "";
    public String serverUrl_ = "";
    public String networkName_ = "";
    public String extraInfo_ = "";
    public String location_ = "";
    public int quality_;

    /**
     * Starts as the shared value t.b; before parsing adds a vendor, the list's flag a is checked
     * and, if false, the list is replaced by k.a(vendors_), so the add is made on whatever k.a
     * returns.
     */
    public l.a_2<Vendor> vendors_ = (l.a_2<Vendor>) (l.a_2) t.b;

    public static final class SpeedTestInfoBuilder extends
            k.a_2<
                    SpeedTestInfo, SpeedTestInfoBuilder> implements
            SpeedTestInfoOrBuilder {
        /**
         * Hands the shared default instance to the base builder constructor.
         */
        public SpeedTestInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }


    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object a(
            k.i method,
            Object arg0, Object arg1) {
        // Any k.i value without a case here reaches the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeedTestInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Clears flag a on the vendor list, the same flag MERGE_FROM_STREAM tests before
            // adding, so a later merge swaps the list through k.a instead of adding to this one;
            // strings and numbers need no step here.
            case MAKE_IMMUTABLE: {
                ((c.b.e.c_2) vendors_).a = false;
                return null;
            }
            case NEW_BUILDER: {
                return new SpeedTestInfoBuilder();
            }
            case VISIT: {
                k.j visitor = (k.j) arg0;
                SpeedTestInfo other = (SpeedTestInfo) arg1;
                // For each field the visitor gets whether this side is set, this value, whether
                // the other side is set and the other value, and its result replaces the field; a
                // quality_ of 0 on both sides, for example, is passed as two unset values.
                macAddress_ = visitor.a(
                        !macAddress_.isEmpty(), macAddress_,
                        !other.macAddress_.isEmpty(), other.macAddress_);
                vendor_ = visitor.a(
                        !vendor_.isEmpty(), vendor_,
                        !other.vendor_.isEmpty(), other.vendor_);
                timestamp_ = visitor.a(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                ipAddress_ = visitor.a(
                        !ipAddress_.isEmpty(), ipAddress_,
                        !other.ipAddress_.isEmpty(), other.ipAddress_);
                downloadSpeed_ = visitor.a(downloadSpeed_ != 0L, downloadSpeed_,
                        other.downloadSpeed_ != 0L, other.downloadSpeed_);
                uploadSpeed_ = visitor.a(uploadSpeed_ != 0L, uploadSpeed_,
                        other.uploadSpeed_ != 0L, other.uploadSpeed_);
                serverName_ = visitor.a(
                        !serverName_.isEmpty(), serverName_,
                        !other.serverName_.isEmpty(), other.serverName_);
                serverUrl_ = visitor.a(
                        !serverUrl_.isEmpty(), serverUrl_,
                        !other.serverUrl_.isEmpty(), other.serverUrl_);
                networkName_ = visitor.a(
                        !networkName_.isEmpty(), networkName_,
                        !other.networkName_.isEmpty(), other.networkName_);
                extraInfo_ = visitor.a(
                        !extraInfo_.isEmpty(), extraInfo_,
                        !other.extraInfo_.isEmpty(), other.extraInfo_);
                location_ = visitor.a(
                        !location_.isEmpty(), location_,
                        !other.location_.isEmpty(), other.location_);
                quality_ = visitor.a((quality_ != 0), quality_,
                        (other.quality_ != 0), other.quality_);
                // The vendor list goes to the visitor whole, with no presence flags.
                vendors_= visitor.a(vendors_, other.vendors_);
                // With any visitor other than k.h.a, bitField is left unchanged.
                if (visitor ==
                        k.h.a) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                f input = (f) arg0;
                c.b.e.h extensionRegistry = (c.b.e.h) arg1;
                boolean done = false;
                // Reads tags until tag 0 or until input.e(tag) returns false; a field seen twice
                // keeps its last value, except vendors, which are appended each time.
                while (!done) {
                    try {
                        // tag = field number << 3 | wire type
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.e(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); the other string
                            // cases follow the same pattern, e.g. 90 = 11 << 3 | 2 for location_.
                            case 10: {
                                String s = input.h();

                                macAddress_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.h();

                                vendor_ = s;
                                break;
                            }
                            // Tag 24 = 3 << 3 | 0, a varint read into the long timestamp_; tags 40
                            // and 48 are fields 5 and 6 read the same way.
                            case 24: {

                                timestamp_ = input.e();
                                break;
                            }
                            case 34: {
                                String s = input.h();

                                ipAddress_ = s;
                                break;
                            }
                            case 40: {

                                downloadSpeed_ = input.e();
                                break;
                            }
                            case 48: {

                                uploadSpeed_ = input.e();
                                break;
                            }
                            case 58: {
                                String s = input.h();

                                serverName_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.h();

                                serverUrl_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.h();

                                networkName_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.h();

                                extraInfo_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.h();

                                location_ = s;
                                break;
                            }
                            // Tag 96 = 12 << 3 | 0, read with input.d() into the int quality_
                            // rather than with input.e() like the long fields.
                            case 96: {

                                quality_ = input.d();
                                break;
                            }
                            // Tag 106 = 13 << 3 | 2; each occurrence parses one Vendor through
                            // input.a with Vendor.DEFAULT_INSTANCE.d() and the same registry, and
                            // appends it.
                            case 106: {
                                if (!((c.b.e.c_2) vendors_).a) {
                                    vendors_ = k.a(vendors_);
                                }
                                vendors_.add(input.a(Vendor.DEFAULT_INSTANCE.d(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (m e) {
                        // Errors of type m leave the loop wrapped in an unchecked exception; an
                        // IOException is first wrapped in a new m that carries only its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new m(e.getMessage()));
                    }
                }
                // falls through to return the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Note: only allow the initialization in one thread.
                if (PARSER == null) {
                    // Double-checked locking on the class: the volatile PARSER makes an instance
                    // built by one thread visible to the rest, and the second null test stops two
                    // threads that both saw null from each building one.
                    synchronized (SpeedTestInfo.class) {
                        if (PARSER == null) {
                            PARSER = new b_2<SpeedTestInfo>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Null until the first GET_PARSER request fills it.
     */
    public static volatile s<SpeedTestInfo> PARSER;

}

/*
 * Holds a single vendor name and, like SpeedTestInfo, routes all work through one dispatch method.
 * That method creates instances and builders, visit-merges the name, parses tagged input, and
 * returns the shared default instance or a lazily created parser. It is the element type of
 * SpeedTestInfo's vendor list, whose parsing passes Vendor.DEFAULT_INSTANCE.d() to input.a.
 */
package app.proto;

import c.b.e.f;
import c.b.e.h;
import c.b.e.k;
import c.b.e.m;
import c.b.e.s;

import java.io.IOException;

public final class Vendor extends
        k<Vendor, Vendor.VendorBuilder> implements VendorOrBuilder {

    public static final Vendor DEFAULT_INSTANCE;
    static {
        // The instance is stored in the static final field before e() is called on it, so
        // DEFAULT_INSTANCE is already set during that call.
        Vendor defaultInstance = new Vendor();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.e();
    }

    // proto field 1 (string)
    public String vendorName_ = "";

    public static final class VendorBuilder extends
            k.a_2<
                    Vendor, VendorBuilder> implements
            VendorOrBuilder {
        public VendorBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object a(
            k.i method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Vendor();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing needs freezing here, since the only field is a String.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new VendorBuilder();
            }
            case VISIT: {
                k.j visitor = (k.j) arg0;
                Vendor other = (Vendor) arg1;
                // The name counts as present only when non-empty, so an empty name on either side
                // is passed as unset.
                vendorName_ = visitor.a(
                        !vendorName_.isEmpty(), vendorName_,
                        !other.vendorName_.isEmpty(), other.vendorName_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                f input = (f) arg0;
                c.b.e.h extensionRegistry = (c.b.e.h) arg1;
                boolean done = false;
                // Loops until tag 0 or until input.e(tag) returns false; only tag 10 (1 << 3 | 2)
                // is stored, and a repeated name keeps the last one read.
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
                            case 10: {
                                String s = input.h();

                                vendorName_ = s;
                                break;
                            }
                        }
                    } catch (m e) {
                        // Same wrapping as SpeedTestInfo: m is wrapped directly, while an
                        // IOException becomes a new m holding only its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new m(
                                        e.getMessage()));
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
                    // Same double-checked lazy creation as SpeedTestInfo, locked on Vendor.class.
                    synchronized (Vendor.class) {
                        if (PARSER == null) {
                            PARSER = new b_2<Vendor>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile s<Vendor> PARSER;

}

// Stand-in for the realtime database's entry point: the values written, kept in memory by path.
package com.google.firebase.database;

import c.b.c.e.j;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The reference to the root. */
    public j getReference() {
        return new j(values, "");
    }
}

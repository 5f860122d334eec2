// Stand-in for the sign-in library's signed-in user.
package com.google.firebase.auth;

import c.b.c.c.o;

public class FirebaseUser implements o {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String c() {
        return uid;
    }
}

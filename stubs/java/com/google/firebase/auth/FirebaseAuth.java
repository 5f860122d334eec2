// Stand-in for the sign-in library's entry point: an anonymous sign-in succeeds at once with a
// generated user id, which stays the current user.
package com.google.firebase.auth;

import c.b.a.a.i.h;
import c.b.c.c.c_2;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser a() {
        return currentUser;
    }

    /** Signs in anonymously. */
    public synchronized h<c_2> b() {
        // Completed at once and kept in memory only, while the real sign-in is asynchronous and
        // persisted.
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString());
        }
        return h.done(new c_2() {
        });
    }
}

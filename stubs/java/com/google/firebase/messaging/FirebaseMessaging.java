// Stand-in for Firebase Messaging's entry class: no Google transport is set up, so its provider gives null.
package com.google.firebase.messaging;

import java.util.function.Supplier;

public final class FirebaseMessaging {
    public static Supplier<Object> transportFactory = () -> null;

    private FirebaseMessaging() {
    }
}

// Stand-in for Firebase Messaging's entry class: no Google transport is set up, so its provider gives null.
package com.google.firebase.messaging;

import java.util.function.Supplier;

public final class FirebaseMessaging {
    public static Supplier<Object> transportFactory = () -> null;

    private static FirebaseMessaging instance;
    public final unnamed.TaskImpl topicsSubscriberTask = new unnamed.TaskImpl();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance(com.google.firebase.FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}

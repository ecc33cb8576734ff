// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written for the app's
// fcm.FCMManager: the push service cannot be reached offline, so this device keeps its own token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * getToken() gives this device's registration token, made from a random UUID on first use and
 * kept until deleteToken(). subscribeToTopic accepts "name" or "/topics/name"; no messages come, so
 * subscriptions are not kept.
 */
public class FirebaseMessaging {
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "") + ":APA91b" + UUID.randomUUID().toString().replace("-", "");
        return done(token, null);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return done(null, null);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        String name = topic != null && topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
        if (name == null || !TOPIC.matcher(name).matches()) {
            return done(null, new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return done(null, null);
    }

    private static <T> Task<T> done(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (error != null) source.setException(error);
        else source.setResult(result);
        return source.getTask();
    }
}

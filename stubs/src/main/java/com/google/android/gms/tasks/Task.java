// Stand-in for Google Play services tasks (com.google.android.gms.tasks), written from the app's calls.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous call. Listeners run on the main looper once the task is complete
 * (posted, also when added after completion); a listener tied to an activity is skipped once that
 * activity is destroyed. Completed through TaskCompletionSource.
 */
public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // This stub wraps the failure in a plain RuntimeException; Play services throws
        // RuntimeExecutionException, a subclass, so catch blocks for that type miss this.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(null, listener);
    }

    public Task<TResult> addOnSuccessListener(Activity activity, final OnSuccessListener<? super TResult> listener) {
        return whenComplete(activity, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    public Task<TResult> addOnFailureListener(Activity activity, final OnFailureListener listener) {
        return whenComplete(activity, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        return whenComplete(null, () -> listener.onComplete(this));
    }

    private Task<TResult> whenComplete(final Activity activity, final Runnable listener) {
        Runnable post = () -> MAIN.post(() -> {
            // Only a destroyed activity drops the call here; Play services already removes
            // activity-scoped listeners when the activity stops.
            if (activity == null || !activity.isDestroyed()) listener.run();
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }

    void complete(TResult result, Exception exception) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) listener.run();
    }
}

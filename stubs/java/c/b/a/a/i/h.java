// Stand-in for the task library's task: a result or a failure that arrives once; the listeners
// run on the main thread when it is done.
package c.b.a.a.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Has no cancellation, unlike the task library's tasks.
 */
public class h<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** A task already completed with the result. */
    public static <T> h<T> done(T result) {
        h<T> task = new h<>();
        task.succeed(result);
        return task;
    }

    /** Completes the task with a result. */
    public void succeed(TResult value) {
        finish(value, null);
    }

    /** Completes the task with a failure. */
    public void fail(Exception failure) {
        finish(null, failure);
    }

    private void finish(TResult value, Exception failure) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : toRun) {
            post(listener);
        }
    }

    private void whenDone(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return;
            }
        }
        post(listener);
    }

    private static void post(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }

    /** Whether the task completed with a result. */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    /** The failure, or null. */
    public synchronized Exception a() {
        return exception;
    }

    public synchronized TResult getResult() {
        // Gives null before completion and after a failure; the task library throws
        // IllegalStateException before completion and RuntimeExecutionException after a failure.
        return result;
    }

    public h<TResult> a(c_2<TResult> listener) {
        whenDone(() -> listener.a(this));
        return this;
    }

    public h<TResult> a(Activity activity, c_2<TResult> listener) {
        // The activity is ignored; the task library drops such a listener when the activity stops.
        return a(listener);
    }

    public h<TResult> a(e_2<? super TResult> listener) {
        whenDone(() -> {
            if (d()) {
                listener.a(getResult());
            }
        });
        return this;
    }

    public h<TResult> a(d_2 listener) {
        whenDone(() -> {
            if (!d()) {
                listener.a(a());
            }
        });
        return this;
    }

    /** Once done, runs the continuation on the executor; the task it gives decides the result. */
    public <R> h<R> b(Executor executor, a<TResult, h<R>> continuation) {
        h<R> next = new h<>();
        whenDone(() -> executor.execute(() -> {
            try {
                continuation.a(this).a((c_2<R>) done -> next.finish(done.getResult(), done.a()));
            } catch (Exception e) {
                next.fail(e);
            }
        }));
        return next;
    }

    /** Once done with a result, runs the continuation on the main thread; a failure passes on. */
    public <R> h<R> a(g<TResult, R> continuation) {
        return a(Runnable::run, continuation);
    }

    /** Once done with a result, runs the continuation on the executor; a failure passes on. */
    public <R> h<R> a(Executor executor, g<TResult, R> continuation) {
        return b(executor, done -> {
            if (!done.d()) {
                throw done.a();
            }
            return continuation.a(done.getResult());
        });
    }
}

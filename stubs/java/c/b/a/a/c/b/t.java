// Stand-in for the task library's static helpers: a task made from a callable run on an executor.
package c.b.a.a.c.b;

import c.b.a.a.i.h;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class t {
    /** Runs the callable on the executor; its value or its exception completes the task. */
    public static <T> h<T> a(Executor executor, Callable<T> callable) {
        // Unlike Tasks.call, a null executor or callable is not checked.
        h<T> task = new h<>();
        executor.execute(() -> {
            try {
                task.succeed(callable.call());
            } catch (Exception e) {
                task.fail(e);
            }
        });
        return task;
    }
}

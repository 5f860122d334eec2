// Stand-in for the background-work library's worker: the app creates it and calls k() on its
// worker thread.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Does the work on the calling thread and returns its result. */
    public abstract ListenableWorker.a_2 k();
}

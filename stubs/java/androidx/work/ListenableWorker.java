// Stand-in for the background-work library's worker base class and its results.
package androidx.work;

import android.content.Context;

import b.B.e_2;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    /** The application context. */
    public final Context a() {
        return appContext;
    }

    /** The input data. */
    public final e_2 d() {
        return params.getInputData();
    }

    /** The result of a run. */
    public abstract static class a_2 {
        /** Success, with output data. */
        public static final class c_2 extends a_2 {
            /**
             * The output data is dropped, while the library's success result keeps it for
             * getOutputData.
             */
            public c_2(e_2 outputData) {
            }
        }

        /** Failure. */
        public static final class a_3 extends a_2 {
        }
    }
}

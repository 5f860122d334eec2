// Stand-in for the background-work library's worker parameters: the worker's input data.
package androidx.work;

import b.B.e_2;

public final class WorkerParameters {
    /**
     * Only the input data is kept; the library's parameters also carry the id, tags and run
     * attempt count.
     */
    private final e_2 inputData;

    public WorkerParameters(e_2 inputData) {
        this.inputData = inputData;
    }

    public e_2 getInputData() {
        return inputData;
    }
}

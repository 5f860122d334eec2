/*
 * Callbacks a scan uses to report per-address progress, found hosts, errors and completion.
 */
package lan.scan;

import java.util.concurrent.atomic.AtomicInteger;

public interface HostScanListener {
    void onProgress(int numProbes);
    void onHostFound(Host host, AtomicInteger foundCount);
    <T extends Throwable> void onError(T exception);
    void onFinished(boolean successful);
}

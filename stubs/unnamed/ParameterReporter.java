// Stand-in for the ad SDK's parameter reporter (not available here).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Sends queued report requests, each with the base parameters; how one is sent is up to the subclass. */
public abstract class ParameterReporter {
    public final BlockingQueue<ReportRequest> queue = new LinkedBlockingQueue<>();
    public final LinkedHashMap<String, String> baseParameters = new LinkedHashMap<>();

    /** The base parameters, then the request's, which win on a shared key. */
    public Map<String, String> mergeParameters(Map<String, String> base, Map<String, String> request) {
        LinkedHashMap<String, String> merged = new LinkedHashMap<>(base);
        merged.putAll(request);
        return merged;
    }

    public abstract void report(Map<String, String> parameters, ReportPayload payload);
}

// Stand-in for the ad SDK's report request (not available here).
package unnamed;

import java.util.LinkedHashMap;

public class ReportRequest {
    public final Object lock = new Object();
    public final LinkedHashMap<String, String> parameters;
    final String destination;

    public ReportRequest(String destination, LinkedHashMap<String, String> parameters) {
        this.destination = destination;
        this.parameters = parameters;
    }

    public ReportPayload buildPayload() {
        return new ReportPayload(this.destination);
    }
}

// Stand-in for the ad SDK's report payload (not available here).
package unnamed;

public class ReportPayload {
    public final String destination;

    public ReportPayload(String destination) {
        this.destination = destination;
    }
}

// Stand-in for the play services availability checker (not available here).
package unnamed;

public class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
}

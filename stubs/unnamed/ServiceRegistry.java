// Stand-in for the ad SDK's service registry (not available here).
package unnamed;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public final Settings settings = new Settings();

    public static final class Settings {
        public final Object lock = new Object();
    }
}

package unnamed;

/**
 * The app-wide state object; MainMenu creates the single instance once.
 */
public final class AppState {
    public static AppState instance;
}

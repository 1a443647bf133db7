package unnamed;

/**
 * Told how the splash flow ends: onComplete moves on to the app, onRetry runs the splash again.
 */
public interface SplashCallback {
    void onComplete();

    void onRetry();
}

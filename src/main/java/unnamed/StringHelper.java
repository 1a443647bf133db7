package unnamed;

/**
 * Starts the string builders the screens assemble paths and share texts with.
 */
public final class StringHelper {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}

// Stand-in for universal-image-loader's hash code file name generator.
package unnamed;

/** Names a cache file by the uri's hash code. */
public class DefaultFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        return String.valueOf(uri.hashCode());
    }
}

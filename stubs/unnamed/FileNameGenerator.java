// Stand-in for universal-image-loader's file name generator.
package unnamed;

/** Names the disk cache file of a uri. */
public interface FileNameGenerator {
    String generate(String uri);
}

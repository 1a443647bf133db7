// Stand-in for a media player library's format holder (not available here).
package unnamed;

public class FormatSlot {
}

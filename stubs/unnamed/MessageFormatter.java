// Stand-in for a base library's lenient message formatter (not available here).
package unnamed;

public final class MessageFormatter {
    /** Fills each %s of the template in turn with the next argument; spare %s stay as they are. */
    public static String format(String template, Object[] args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int found = template.indexOf("%s", start);
            if (found < 0) {
                break;
            }
            builder.append(template, start, found).append(arg);
            start = found + 2;
        }
        return builder.append(template, start, template.length()).toString();
    }
}

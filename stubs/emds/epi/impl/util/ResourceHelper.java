// Stand-in for the host platform's class.
package emds.epi.impl.util;

import java.io.Closeable;
import java.io.IOException;

public class ResourceHelper {
    public static void close(Closeable resource) {
        try {
            if (resource != null) {
                resource.close();
            }
        } catch (IOException ignored) {
        }
    }
}

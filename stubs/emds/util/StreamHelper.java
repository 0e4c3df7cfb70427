// Stand-in for the host platform's class.
package emds.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamHelper {
    public static void copyToStream(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }
}

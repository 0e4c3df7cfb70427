// Stand-in for the host platform's class.
package emds.epi.decl.server.message;

import java.io.IOException;
import java.io.InputStream;

public class StreamRepresentation {
    private final InputStream stream;

    public StreamRepresentation(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public void close() throws IOException {
        stream.close();
    }
}

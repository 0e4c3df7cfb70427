// Stand-in for the host platform's class.
package emds.epi.decl.server.message;

import java.io.IOException;
import java.io.InputStream;

public class MessageStreamBuilder {
    private byte[] content;

    public void buildMessageContentFromXMLStream(InputStream in) throws IOException {
        content = in.readAllBytes();
    }

    public Message getMessage() {
        return new Message(content);
    }

    public void close() {
        content = null;
    }
}

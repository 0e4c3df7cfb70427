// Stand-in for the host platform's class.
package emds.epi.decl.server.message;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Document;

/** A message that holds its XML as bytes, or only as a DOM. */
public class Message {
    private final byte[] xml;
    private final Document document;

    public Message(byte[] xml) {
        this.xml = xml;
        this.document = null;
    }

    public Message(Document document) {
        this.xml = null;
        this.document = document;
    }

    /** A StreamRepresentation (null for a DOM-only message) or a DOMRepresentation of the DOM. */
    public Object getContent(Class<?> representation) {
        if (representation == StreamRepresentation.class) {
            return xml == null ? null : new StreamRepresentation(new ByteArrayInputStream(xml));
        }
        return new DOMRepresentation(document);
    }
}

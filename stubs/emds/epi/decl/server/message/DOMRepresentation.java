// Stand-in for the host platform's class.
package emds.epi.decl.server.message;

import org.w3c.dom.Document;

public class DOMRepresentation {
    private final Document document;

    public DOMRepresentation(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public void close() {
    }
}

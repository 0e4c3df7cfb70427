// Stand-in for the host platform's class.
package emds.epi.impl.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper {
    public static DocumentBuilder getDocumentBuilder() throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
    }

    private static void transform(Node node, String encoding, boolean indent, Result result) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            transformer.transform(new DOMSource(node), result);
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    public static void writeNode(OutputStream out, Node node) throws IOException {
        transform(node, "UTF-8", false, new StreamResult(out));
    }

    public static String serialize(Document doc, String encoding, boolean indent) throws IOException {
        StringWriter out = new StringWriter();
        transform(doc, encoding, indent, new StreamResult(out));
        return out.toString();
    }

    public static Element createChildElementAndContent(Document doc, Element parent, String name, String content) {
        Element child = doc.createElement(name);
        child.setTextContent(content);
        parent.appendChild(child);
        return child;
    }

    /** The first child element of that name; null when there is none or no parent. */
    public static Element getFirstChildElement(Element parent, String name) {
        return parent == null ? null : nextElement(parent.getFirstChild(), name);
    }

    public static Element getNextSiblingElement(Element element, String name) {
        return nextElement(element.getNextSibling(), name);
    }

    private static Element nextElement(Node node, String name) {
        while (node != null && !(node instanceof Element && node.getNodeName().equals(name))) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    /** The text of the child element of that name; null when it is absent. */
    public static String getChildAndContent(Element parent, String name) {
        Element child = getFirstChildElement(parent, name);
        return child == null ? null : child.getTextContent();
    }

    public static String getTextContent(Element element) {
        return element.getTextContent();
    }
}

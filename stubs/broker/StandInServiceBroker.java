// Stand-in for the remote service broker: a wrong xczy/ofkd login gets status ERROR, else the
// order's parameters named in resultColumns come back unchanged.
package broker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import emds.epi.impl.adapter.vm.servicebroker.UTF8Enhancer;
import emds.epi.impl.util.XMLHelper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/** Reads an order as sendXML writes it and answers the same way. */
public class StandInServiceBroker {
    private final String user;
    private final String password;

    public StandInServiceBroker(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /** Starts on 127.0.0.1 at the port, 0 for a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String order = UTF8Enhancer.readUTF(new DataInputStream(new GZIPInputStream(exchange.getRequestBody())));
            String answer = XMLHelper.serialize(answer(order.substring(order.indexOf('=') + 1)), "UTF-8", false);
            exchange.sendResponseHeaders(200, 0);
            DataOutputStream out = new DataOutputStream(new GZIPOutputStream(exchange.getResponseBody()));
            UTF8Enhancer.writeUTF(out, answer);
            out.close();
        } catch (SAXException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private Document answer(String order) throws IOException, SAXException {
        Element orderList = XMLHelper.getFirstChildElement(XMLHelper.getDocumentBuilder()
                .parse(new ByteArrayInputStream(order.getBytes(StandardCharsets.UTF_8))).getDocumentElement(), "Parameterliste");
        Map<String, String> values = new HashMap<>();
        for (Element p = XMLHelper.getFirstChildElement(orderList, "Parameter"); p != null; p = XMLHelper.getNextSiblingElement(p, "Parameter")) {
            values.put(p.getAttribute("Name"), p.getTextContent());
        }
        Document doc = XMLHelper.getDocumentBuilder().newDocument();
        Element root = doc.createElement("Lieferung");
        doc.appendChild(root);
        boolean loggedIn = user.equals(values.get("xczy")) && password.equals(values.get("ofkd"));
        XMLHelper.createChildElementAndContent(doc, root, "Status", loggedIn ? "OK" : "ERROR");
        Element messages = XMLHelper.createChildElementAndContent(doc, root, "Meldungsliste", null);
        Element parameters = XMLHelper.createChildElementAndContent(doc, root, "Parameterliste", null);
        if (!loggedIn) {
            Element message = XMLHelper.createChildElementAndContent(doc, messages, "Meldung", null);
            XMLHelper.createChildElementAndContent(doc, message, "Typ", "E");
            XMLHelper.createChildElementAndContent(doc, message, "Nutzer", "Login refused");
            XMLHelper.createChildElementAndContent(doc, message, "Technisch", "wrong user or password for " + values.get("xczy"));
            return doc;
        }
        for (String name : values.getOrDefault("resultColumns", "").split(";")) {
            if (values.containsKey(name)) {
                Element parameter = XMLHelper.createChildElementAndContent(doc, parameters, "Parameter", values.get(name));
                parameter.setAttribute("Name", name);
            }
        }
        return doc;
    }

    /** Arguments: port, user, password. */
    public static void main(String[] args) throws IOException {
        new StandInServiceBroker(args[1], args[2]).start(Integer.parseInt(args[0]));
        System.out.println("Stand-in service broker at http://127.0.0.1:" + args[0] + "/");
    }
}

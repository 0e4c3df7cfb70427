/*
 * Runs a request-response outbound channel that turns one call's input properties into an XML
 * Auftrag document, posts it gzip-compressed to a URL looked up in the landscape directory, and
 * maps the returned document back onto the configured output parameters. init splits the
 * configured parameters into inputs and outputs, and start must run before serveMethod accepts
 * calls. serveMethod drives createAuftrag, sendXML, parseResult, checkForError and prepareResult
 * in that order. Message-typed values are zipped, hex-encoded and URL-encoded through
 * writeParameter and readParameter. The counters and the last error message feed getState.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import de.usuag.components.comManager.util.Converter;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.security.AuthenticationType;
import emds.epi.decl.modell.security.PasswordAuthentication;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.communicationengine.OutboundChannel;
import emds.epi.decl.server.communicationengine.data.AdapterDetailList;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import emds.epi.decl.server.landscape.ConnectionFactory;
import emds.epi.decl.server.landscape.LandscapeDirectory;
import emds.epi.decl.server.landscape.entries.URLData;
import emds.epi.decl.server.message.DOMRepresentation;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.decl.server.message.MessageStreamBuilder;
import emds.epi.decl.server.message.StreamRepresentation;
import emds.epi.decl.server.security.SecurityService;
import emds.epi.impl.util.ResourceHelper;
import emds.epi.impl.util.XMLHelper;
import emds.util.LocalizedStringRepository;
import emds.util.LogHelper;
import emds.util.StreamHelper;
import emds.util.type.Parameter;
import emds.util.type.PropertyTypes;
import emds.util.type.SimpleType;
import emds.util.type.TypeHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * run-time instance for the service broker outbound adapter. 
 */
public class ServiceBrokerCallInstance implements OutboundChannel {

    private QName channelName;
    private ServiceBrokerConfig brokerConfig;
    /**
     * Charset used to URL-encode parameter values on the way out and to decode them on the way
     * back.
     */
    private String msgEncoding = "UTF-8";
    /**
     * Input and output subsets of the configured parameters; both lists are rebuilt by every init
     * call.
     */
    private List<Parameter> inputParams;
    private List<Parameter> outputParams;
    /**
     * Semicolon-separated list sent as the resultColumns request parameter, built by init.
     */
    private String resultColumns;
    
    private String lastError;
    private boolean isRunning = false;
    private Date startedAt;
    /**
     * Counts every call that got past the running check and the service and credential lookups,
     * whether it then succeeded or not; only resetAdapterState clears it.
     */
    private int processedRequests;
    /**
     * Counts calls that failed inside the request/response exchange; a failure during the lookups
     * before it is counted in neither counter.
     */
    private int processingErrors;
    

    public void setName(QName name) {
        this.channelName = name;

    }

    public QName getName() {
        return channelName;
    }

    /**
     * Replaces both parameter lists and the result column list each time, so reConfigure can
     * simply repeat it; the channel must be a ServiceBrokerConfig or the cast fails.
     */
    public void init(Channel config) throws EpiBaseException {
        brokerConfig = (ServiceBrokerConfig) config;

        inputParams = TypeHelper.filterParameters(brokerConfig.getParameters(), TypeHelper.INPUT_FILTER, false);
        outputParams = TypeHelper.filterParameters(brokerConfig.getParameters(), TypeHelper.OUTPUT_FILTER, false);
        
        // Starts from "result" and appends each output name in order, so outputs a and b give
        // "result;a;b".
        resultColumns = "result";
        for(Parameter parameter: outputParams) {
        	resultColumns += ";" + parameter.getName(); 
        }
    }

    /**
     * Records the start time shown by getState; serveMethod rejects every call until this has run.
     */
    public void start() throws EpiBaseException {
        isRunning = true;
        startedAt = new Date();
    }

    /**
     * Only clears the flag; counters, last error and start time stay until resetAdapterState or
     * the next start.
     */
    public void stop() throws EpiBaseException {
        isRunning = false;
    }

    public void reConfigure(Channel config) throws EpiBaseException {
        //no active threads etc., so simply repeat initialization.
        init(config);
    }

    /**
     * Running state and start time are left as they are.
     */
    public void resetAdapterState() {
        processedRequests = 0;
        processingErrors = 0;
        
        lastError = null;
    }


	/**
	 * Reports 1 while running and 0 otherwise; detail entries and the last error are filled in
	 * only while running, so a stopped channel shows no counters even when they are nonzero.
	 */
	public AdapterState getState() {
		AdapterState adapterState = new AdapterState();
		
		AdapterDetailList details = new AdapterDetailList();
		adapterState.setAdapterState(isRunning ? 1 : 0);
		
		if(isRunning) {
			details.addAdapterDetail("Info", "Mode", "started");
			details.addAdapterDetail("Info", "Starttime", startedAt);
			details.addAdapterDetail("Info", "Successfull requests", processedRequests);
			details.addAdapterDetail("Info", "Erroneous  requests", processingErrors);
			if(lastError != null) {
				adapterState.setLastError(lastError);
			}
		}
		adapterState.setDetailInfo(details.getData());
		return adapterState;
	}

    /**
     * Serializes the message's DOM content into memory; the representation is closed in the
     * finally block, also when writing or zipping fails.
     */
    public String writeDomMessage(Parameter param, Message msg) throws IOException, EpiBaseException {
    	// the serialized document is zipped and hex-encoded for transport
    	DOMRepresentation rep = (DOMRepresentation) msg.getContent(DOMRepresentation.class);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            XMLHelper.writeNode(bOut, rep.getDocument());
            bOut.close();
            return Converter.byteToHex(Converter.zipByteArray(bOut.toByteArray()));
        }
        finally {
	        if(rep != null) {
	        	rep.close();
	        }
        }
    }

    /**
     * Prefers the stream content and falls back to the DOM path when the message has no stream
     * representation; the whole payload is held in memory, and hex doubles the zipped size, so
     * 1000 zipped bytes become 2000 characters.
     */
    public String writeMessage(Parameter param, Message msg) throws IOException, EpiBaseException {
        StreamRepresentation rep = (StreamRepresentation) msg.getContent(StreamRepresentation.class);
        if(rep == null) { // may be a dom-message
            return writeDomMessage(param, msg);
        }
        
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
        	StreamHelper.copyToStream(rep.getStream(), bOut);

            bOut.close();
            return Converter.byteToHex(Converter.zipByteArray(bOut.toByteArray()));
        }
        finally {
        	if(rep != null) {
                rep.close();
           	}
        }
    }

    /**
     * Messages go through writeMessage, strings pass unchanged and other objects use toString; the
     * resulting text is then URL-encoded with msgEncoding.
     */
    public String writeParameter(Parameter param, Object value) throws IOException, EpiBaseException {
        String strValue = null;
        if(value instanceof Message) {
            strValue = writeMessage(param, (Message) value);
        }
        else if(value instanceof String) {
            strValue = (String) value;
        }
        else if(value!=null) {
            strValue = value.toString();
        }
        return URLEncoder.encode(strValue, msgEncoding);
    }

    /**
     * Reverses writeMessage: hex to bytes, unzip, then feed the bytes to a new stream builder from
     * the MessageStore service; the builder is closed after getMessage has produced the message,
     * and also when building fails.
     */
    private Message readMessage(String strValue, boolean optimizeForMassData) throws IOException, EpiBaseException {
        MessageStore msgStore = (MessageStore) ServiceRegistry.getServiceInstance("MessageStore", MessageStore.class);
        MessageStreamBuilder msgBuilder = null;
        try {
            byte[] dataContent = Converter.unzipByteArray(Converter.hexToByte(strValue));
            ByteArrayInputStream bIn = new ByteArrayInputStream(dataContent);
            
            msgBuilder = (MessageStreamBuilder) msgStore.getMessageBuilder(new QName("dummy"), null, MessageStreamBuilder.class, optimizeForMassData);
            msgBuilder.buildMessageContentFromXMLStream(bIn);
            return msgBuilder.getMessage();
        }
        finally {
            if(msgBuilder != null) {
                msgBuilder.close();
            }
        }
    }
    
    /**
     * URL-decodes first, then either rebuilds a message for MESSAGE-typed parameters or lets the
     * parameter's SimpleType cast the text.
     */
    private Object readParameter(Parameter param, String strValue, boolean optimizeForMassData) throws IOException, EpiBaseException {
        strValue = URLDecoder.decode(strValue, msgEncoding);

        if(param.getType() == PropertyTypes.MESSAGE) {
            return readMessage(strValue, optimizeForMassData);
        }
        else {
            return ((SimpleType)param.getType()).cast(strValue);
        }
    }

    /**
     * Appends one Parameter element, its Name attribute set to p_name and p_value as its text;
     * every entry of a Parameterliste is built this way.
     */
    public static void addAtt(Document doc, Element paramlist, String p_name, String p_value) {
        Element parameter = doc.createElement("Parameter");
        paramlist.appendChild(parameter);
        parameter.setAttribute("Name", p_name);
        parameter.appendChild(doc.createTextNode(p_value));
    }

    /**
     * The root Auftrag gets Version 1.0, an AuftragsId, an empty Dienstleistung element and a
     * Parameterliste holding dienstleistung (the workflow name), the user under xczy, the password
     * under ofkd, every non-null input in configuration order and finally resultColumns.
     */
    private Document createAuftrag(String user, String password, String resultColumns, Map<String, Object> props) throws IOException, EpiBaseException {
        Document doc = XMLHelper.getDocumentBuilder().newDocument();
        Element auftrag = doc.createElement("Auftrag");
        doc.appendChild(auftrag);
        XMLHelper.createChildElementAndContent(doc, auftrag, "Version", "1.0");
        // The id is the current time in milliseconds, so two requests built within the same
        // millisecond share it.
        XMLHelper.createChildElementAndContent(doc, auftrag, "AuftragsId", ""+System.currentTimeMillis());
        Element dienst = doc.createElement("Dienstleistung");
        auftrag.appendChild(dienst);
        Element parameterliste = doc.createElement("Parameterliste");
        auftrag.appendChild(parameterliste);
        addAtt(doc, parameterliste, "dienstleistung", brokerConfig.getWorkflowName());
        addAtt(doc, parameterliste, "xczy", user);
        addAtt(doc, parameterliste, "ofkd", password);
        for(Parameter param: this.inputParams) {
        	// Inputs absent from props or null are left out entirely rather than sent empty.
        	if(props.get(param.getName()) != null) {
        		addAtt(doc, parameterliste, param.getName(), writeParameter(param, props.get(param.getName())));
        	}
        }
        
        addAtt(doc, parameterliste, "resultColumns", resultColumns);
        return doc;
    }

    /**
     * The request body is "auftrag=" plus the serialized document, framed by UTF8Enhancer and
     * gzip-compressed; the reply is read back with the same gzip and UTF8Enhancer framing as one
     * string.
     */
    public String sendXML(URL url, Document doc) throws IOException {

        DataInputStream dis = null;
        DataOutputStream dos = null;
        try {
            URLConnection con = url.openConnection();
            con.setAllowUserInteraction(false);
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);
            dos = new DataOutputStream(new GZIPOutputStream(con.getOutputStream(), 4096));
    
            UTF8Enhancer.writeUTF(dos, "auftrag=" + XMLHelper.serialize(doc, "UTF-8", true));
    
            // Closing the gzip stream writes its trailer and ends the request body; the reply is
            // read only after that, so the receiver has a complete gzip stream.
            dos.flush();
            dos.close();
    
            dis = new DataInputStream(new GZIPInputStream(con.getInputStream(), 4096));
            return UTF8Enhancer.readUTF(dis);
        }
        finally {
	        ResourceHelper.close(dis);
	        ResourceHelper.close(dos);
        }
    }

    /**
     * The reply string is re-encoded as UTF-8 bytes for the document builder.
     */
    private Document parseResult(String resultString) throws SAXException, IOException {
        ByteArrayInputStream bIn = new ByteArrayInputStream(resultString.getBytes("UTF-8"));
        return XMLHelper.getDocumentBuilder().parse(bIn);
    }
    
    private String analyzeMeldungsliste(Document doc) {
    	// collects all <Meldung> entries of the <Meldungsliste> as "[Typ][Nutzer][Technisch]" lines
    	Element elemMeldungsliste = XMLHelper.getFirstChildElement(doc.getDocumentElement(), "Meldungsliste");
    	Element elemMeldung = XMLHelper.getFirstChildElement(elemMeldungsliste, "Meldung");
    	StringBuilder message = new StringBuilder();    	
    	// Walks sibling Meldung elements in document order and joins them with newlines; a missing
    	// Typ, Nutzer or Technisch child becomes N/A, so an entry with only Typ ERROR gives
    	// "[ERROR][N/A][N/A]".
    	while(elemMeldung != null) {
    		String typ = XMLHelper.getChildAndContent(elemMeldung, "Typ");
    		String technisch = XMLHelper.getChildAndContent(elemMeldung, "Technisch");
    		String nutzer = XMLHelper.getChildAndContent(elemMeldung, "Nutzer");
    		
    		if(message.length() > 0) {
    			message.append("\n");
    		}
    		
    		message.append('[');
    		message.append(typ != null? typ :"N/A");
    		message.append("][");
    		message.append(nutzer != null? nutzer :"N/A");
    		message.append("][");
    		message.append(technisch != null? technisch :"N/A");
    		message.append(']');

        	elemMeldung = XMLHelper.getNextSiblingElement(elemMeldung, "Meldung");
    	}
    	
    	return message.toString();
    }
    
    /**
     * Accepts the root's Status text OK in any letter case; any other status throws a
     * TechnicalException whose message is the collected Meldung lines.
     */
    private void checkForError(Document doc) throws TechnicalException {
//   		<Status>OK</Status>
    	
    	Element elemStatus = XMLHelper.getFirstChildElement(doc.getDocumentElement(), "Status");
    	String state = XMLHelper.getTextContent(elemStatus);
    	
    	if(!state.equalsIgnoreCase("OK")) {
    		throw new TechnicalException(analyzeMeldungsliste(doc), true);
    	}
    }
    
    /**
     * Collects every Parameter of the reply's Parameterliste by its Name attribute, a later
     * duplicate name replacing an earlier one, then decodes only the configured outputs.
     */
    private Map<String, Object> prepareResult(Document doc, boolean optimizeForMassData) throws SAXException, IOException, EpiBaseException {
        
    	Map<String, Object> returnProps = new HashMap<>(); 
    	Map<String, String> result = new HashMap<>(); 
        
        Element paramlist = XMLHelper.getFirstChildElement(doc.getDocumentElement(), "Parameterliste");
        Element param = XMLHelper.getFirstChildElement(paramlist, "Parameter");
        while(param != null) {
        	result.put(param.getAttribute("Name"), XMLHelper.getTextContent(param));
        	
			param = XMLHelper.getNextSiblingElement(param, "Parameter");
        }

        // Outputs missing from the reply are left out of the map rather than set to null, and
        // returned parameters that are not configured as outputs are ignored.
        for(Parameter parameter: this.outputParams) {
        	if(result.containsKey(parameter.getName())) {
        		returnProps.put(parameter.getName(), readParameter(parameter, result.get(parameter.getName()), optimizeForMassData));
        	}
        }

        return returnProps;
    }
    
    /**
     * Checks the running flag, resolves the target URL entry and the password credential from the
     * configured references, then runs the exchange.
     */
    public Map<String, Object> serveMethod(Map<String, Object> props, boolean optimizeForMassData) throws EpiBaseException {
    	if(!isRunning) {
    		throw new TechnicalException(LocalizedStringRepository.get("exception.adapter_is_currently_not_running"), false);
    	}
    	
    	LandscapeDirectory landscapeDirectory = (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory", LandscapeDirectory.class);
    	ConnectionFactory connectionFactory = landscapeDirectory.getConnectionFactory(brokerConfig.getServiceBrokerURL(), ConnectionFactory.class);
    	URLData urlData = (URLData) connectionFactory.getEntry();
    	
    	SecurityService securityService = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
    	securityService.lookupCredential(brokerConfig.getUserRef());
    	PasswordAuthentication passwordData = (PasswordAuthentication) securityService.getAuthenticationData(AuthenticationType.PASSWORD, brokerConfig.getUserRef());

    	// Counted before the exchange, so a failing call raises both counters.
    	processedRequests++;
    	
    	try {
	            Document auftrag = createAuftrag(passwordData.getUserName(), passwordData.getPassword(), resultColumns, props);
	            String result = sendXML(urlData.getUrl(), auftrag);
	            Document lieferung = parseResult(result);
	            checkForError(lieferung);
	            
	            return prepareResult(lieferung, optimizeForMassData);
    	} catch (Exception ex) {
    		processingErrors++;
    		lastError = ex.getLocalizedMessage();    		
    		LogHelper.logError("Call to valuemation-service-broker failed", ex);
    		
    		if(ex instanceof EpiBaseException) {
    			throw (EpiBaseException)ex;
    		}
    		else {
    			throw new TechnicalException(LocalizedStringRepository.get("exception.failed_to_execute_valuemation_call"), ex, false);
    		}
    	}
    }

    public boolean supportsGlobalTransaction() {
        return false;
    }

}

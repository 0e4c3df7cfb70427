// The start: plays the host's part for one channel. Arguments: broker URL, user, password, name=value...
package host;

import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.CredentialType;
import emds.epi.decl.modell.security.PasswordAuthentication;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.landscape.LandscapeDirectory;
import emds.epi.decl.server.landscape.entries.URLData;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.decl.server.message.StreamRepresentation;
import emds.epi.decl.server.security.SecurityService;
import emds.epi.decl.validation.ValidationResult;
import emds.epi.impl.adapter.vm.servicebroker.*;
import emds.util.type.Parameter;
import emds.util.type.PropertyTypes;
import emds.util.type.SimpleType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.xml.namespace.QName;

public class HostExample {
    /**
     * The channel is edited and written before validation reads it, and the host services are
     * registered before the instance is initialised, in the same order as
     * ServiceBrokerCallInstanceTest.
     */
    public static void main(String[] args) throws Exception {
        ProcessScenario scenario = new ProcessScenario();
        // args[0] must parse as a URL, or the MalformedURLException ends main before any dialog
        // opens.
        scenario.addEntry("service broker", new URLData(new URL(args[0])));
        scenario.addEntry("broker login", new Credential(CredentialType.TECHNICAL_LOGIN, new PasswordAuthentication(args[1], args[2])));
        ServiceBrokerConfig config = new ServiceBrokerConfig("example", 1);
        config.onCreation(scenario);

        ServiceBrokerGUI editor = new ServiceBrokerGUI();
        // Cancel or closing the dialog exits with status 0 before anything is written or called.
        if (JOptionPane.showConfirmDialog(null, editor.open(scenario, config), "Service broker channel", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        // Copies the panel's fields into config, which the validator and the instance get next;
        // without it they would see the settings from before the dialog.
        editor.write();

        ValidationResult result = new ValidationResult();
        new ServiceBrokerValidator().validateChannel(scenario, config, result);
        result.getEntries().forEach(System.out::println);
        // Any entry, such as a missing workflow name, ends the run with status 1 before any
        // service is registered.
        if (!result.getEntries().isEmpty()) {
            System.exit(1);
        }

        ServiceRegistry.registerServiceInstance("LandscapeDirectory", new LandscapeDirectory(scenario));
        ServiceRegistry.registerServiceInstance("SecurityService", new SecurityService(scenario));
        ServiceRegistry.registerServiceInstance("MessageStore", new MessageStore());
        ServiceBrokerCallInstance instance = new ServiceBrokerCallInstance();
        instance.setName(new QName(config.getName()));
        instance.init(config);
        instance.start();
        Map<String, Object> values = new HashMap<>();
        // Arguments from args[3] on are split at the first '=', so a=b=c gives name a and text
        // b=c; an argument without '=' makes substring throw, and names that match no channel
        // parameter are dropped.
        for (int i = 3; i < args.length; i++) {
            String name = args[i].substring(0, args[i].indexOf('=')), text = args[i].substring(name.length() + 1);
            for (Parameter p : config.getParameters()) {
                if (p.getName().equals(name)) {
                    // MESSAGE parameters get the text's UTF-8 bytes as a Message; any other type
                    // must be a SimpleType that converts the text, e.g. 42 for an INTEGER
                    // parameter.
                    values.put(name, p.getType() == PropertyTypes.MESSAGE ? new Message(text.getBytes("UTF-8")) : ((SimpleType) p.getType()).cast(text));
                }
            }
        }
        // A failed call is only printed, so the state and detail rows below still show its error.
        try {
            for (Map.Entry<String, Object> output : instance.serveMethod(values, false).entrySet()) {
                Object value = output.getValue();
                if (value instanceof Message) {
                    value = new String(((StreamRepresentation) ((Message) value).getContent(StreamRepresentation.class)).getStream().readAllBytes(), "UTF-8");
                }
                System.out.println(output.getKey() + " = " + value);
            }
        } catch (Exception e) {
            System.out.println("Call failed: " + e.getMessage());
        }
        System.out.println("State " + instance.getState().getAdapterState() + ", last error: " + instance.getState().getLastError());
        // Rows hold group, name and value; the group is left out, giving e.g. Successfull
        // requests: 1.
        instance.getState().getDetailInfo().forEach(row -> System.out.println(row[1] + ": " + row[2]));
        instance.stop();
        // Exit ends the JVM even if the Swing dialog left the AWT event thread running.
        System.exit(0);
    }
}

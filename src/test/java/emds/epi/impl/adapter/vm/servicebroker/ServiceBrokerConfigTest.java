/*
 * Provides the scenario and channel fixtures that the call, editor and validator tests build on,
 * and checks ServiceBrokerConfig itself on them: its default operation, copying its state into a
 * second config, and the references it lists. Each fixture call builds new objects, so other tests
 * can change what they get without affecting one another.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import static org.junit.Assert.*;

import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.modell.ServiceExchangePattern;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.CredentialType;
import emds.epi.decl.modell.security.PasswordAuthentication;
import emds.epi.decl.server.landscape.entries.URLData;
import emds.util.type.Parameter;
import emds.util.type.PropertyTypes;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServiceBrokerConfigTest {
    /** A scenario with the URL entry "broker" and the technical login "login" (user "svc"). */
    static ProcessScenario scenario(String url, String password) throws Exception {
        ProcessScenario scenario = new ProcessScenario();
        scenario.addEntry("broker", new URLData(new URL(url)));
        scenario.addEntry("login", new Credential(CredentialType.TECHNICAL_LOGIN, new PasswordAuthentication("svc", password)));
        return scenario;
    }

    /** A channel with all five settings, a string input, an integer and a message in/out parameter. */
    static ServiceBrokerConfig channel(ProcessScenario scenario) throws Exception {
        ServiceBrokerConfig config = new ServiceBrokerConfig("scenario", 1);
        config.onCreation(scenario);
        config.setName("orders");
        config.setServiceBrokerURL(new Reference<>(URLData.class, "broker"));
        config.setUserRef(new NamedReference<>("login"));
        config.setWorkflowName("ORDER_WF");
        config.setMandant("100");
        // Wrapped in an ArrayList because List.of is immutable, and the call and editor tests
        // remove and add rows.
        config.setParameters(new ArrayList<>(List.of(new Parameter("text", PropertyTypes.STRING, Parameter.IN),
                new Parameter("count", PropertyTypes.INTEGER, Parameter.IN_OUT),
                new Parameter("doc", PropertyTypes.MESSAGE, Parameter.IN_OUT))));
        return config;
    }

    @Test
    public void createCopyAndListReferences() throws Exception {
        ProcessScenario scenario = scenario("http://127.0.0.1:1/", "pw");
        ServiceBrokerConfig config = channel(scenario);
        assertEquals("DEFAULT_INTERFACE", config.getDefaultOperation().getName());
        assertEquals(ServiceExchangePattern.REQUEST_RESPONSE, config.getDefaultOperation().getPattern());

        assertTrue(config.supportsCopy());
        ServiceBrokerConfig copy = new ServiceBrokerConfig("scenario", 2);
        // The copy shares the URL and login reference objects but gets its own parameter list,
        // with the same three entries in the same order.
        config.copyState(scenario, copy);
        assertEquals("orders", copy.getName());
        assertSame(config.getServiceBrokerURL(), copy.getServiceBrokerURL());
        assertSame(config.getUserRef(), copy.getUserRef());
        assertEquals("ORDER_WF", copy.getWorkflowName());
        assertEquals("100", copy.getMandant());
        assertNotSame(config.getParameters(), copy.getParameters());
        assertEquals(3, copy.getParameters().size());
        assertEquals("doc", copy.getParameters().get(2).getName());

        List<Reference<?>> references = new ArrayList<>();
        config.getReferenceElements(scenario, references);
        // Two entries: the URL reference itself, then a Credential reference named after the login
        // alias; the named list holds only the alias.
        assertEquals(2, references.size());
        assertSame(config.getServiceBrokerURL(), references.get(0));
        assertEquals(Credential.class, references.get(1).getType());
        assertEquals("login", references.get(1).getName());

        List<NamedReference<?>> named = new ArrayList<>();
        config.getNamedReferences(scenario, named);
        assertEquals(List.of(config.getUserRef()), named);
    }
}

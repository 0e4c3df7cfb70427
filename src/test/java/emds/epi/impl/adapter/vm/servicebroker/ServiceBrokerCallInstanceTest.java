/*
 * Runs ServiceBrokerCallInstance against a StandInServiceBroker that listens on a free local port
 * for user svc with password secret, starting before each test and stopping after it. Each test
 * calls start with a password, which builds the fixture scenario and channel, registers the three
 * host services and starts the adapter; the password decides whether the broker accepts the login.
 * The tests check typed outputs, the counters in the detail rows, how a broker refusal turns into
 * a TechnicalException, and what reset, stop and restart do to the state.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import static org.junit.Assert.*;

import broker.StandInServiceBroker;
import com.sun.net.httpserver.HttpServer;

import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import emds.epi.decl.server.landscape.LandscapeDirectory;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.decl.server.message.StreamRepresentation;
import emds.epi.decl.server.security.SecurityService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServiceBrokerCallInstanceTest {
    /**
     * Non-ASCII text and an escaped ampersand show that the message comes back byte for byte
     * through UTF-8 and XML.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><order id=\"7\">Grüße &amp; mehr</order>";
    private HttpServer server;
    private ServiceBrokerCallInstance instance;
    private ServiceBrokerConfig config;

    @Before
    public void startBroker() throws Exception {
        server = new StandInServiceBroker("svc", "secret").start(0);
    }

    @After
    public void stopBroker() {
        server.stop(0);
    }

    /** Registers the host services for a scenario whose login has that password, then starts the adapter. */
    private void start(String password) throws Exception {
        ProcessScenario scenario = ServiceBrokerConfigTest.scenario("http://127.0.0.1:" + server.getAddress().getPort() + "/", password);
        ServiceRegistry.registerServiceInstance("LandscapeDirectory", new LandscapeDirectory(scenario));
        ServiceRegistry.registerServiceInstance("SecurityService", new SecurityService(scenario));
        ServiceRegistry.registerServiceInstance("MessageStore", new MessageStore());
        instance = new ServiceBrokerCallInstance();
        config = ServiceBrokerConfigTest.channel(scenario);
        instance.init(config);
        instance.start();
    }

    private Map<String, Object> call() throws Exception {
        // text is an IN parameter, while count and doc are IN_OUT; Map.of rejects null values,
        // which is why the null case below uses a HashMap.
        return instance.serveMethod(Map.of("text", "a b&c", "count", 42, "doc", new Message(XML.getBytes(StandardCharsets.UTF_8))), false);
    }

    @Test
    public void outputsComeBackTyped() throws Exception {
        start("secret");
        Map<String, Object> result = call();
        // Only the two IN_OUT parameters come back, and count comes back as the Integer 42, not as
        // text.
        assertEquals(2, result.size());
        assertEquals(42, result.get("count"));
        StreamRepresentation doc = (StreamRepresentation) ((Message) result.get("doc")).getContent(StreamRepresentation.class);
        assertEquals(XML, new String(doc.getStream().readAllBytes(), StandardCharsets.UTF_8));
        AdapterState state = instance.getState();
        assertEquals(1, state.getAdapterState());
        // Rows 2 and 3 hold the success and error counters; their labels, spelling and double
        // space included, must match exactly.
        assertArrayEquals(new Object[] {"Info", "Successfull requests", 1}, state.getDetailInfo().get(2));
        assertArrayEquals(new Object[] {"Info", "Erroneous  requests", 0}, state.getDetailInfo().get(3));

        // Dropping doc and reconfiguring the running instance leaves count as the only output.
        config.getParameters().remove(2);
        instance.reConfigure(config);
        assertEquals(Set.of("count"), call().keySet());
        Map<String, Object> nullCount = new HashMap<>();
        nullCount.put("count", null);
        assertTrue(instance.serveMethod(nullCount, false).isEmpty());
    }

    @Test
    public void brokerErrorIsReportedAndReset() throws Exception {
        start("wrong");
        // Built from the Typ, Nutzer and Technisch fields of the broker's refusal.
        String error = "[E][Login refused][wrong user or password for svc]";
        assertEquals(error, assertThrows(TechnicalException.class, this::call).getMessage());
        AdapterState state = instance.getState();
        assertEquals(1, state.getDetailInfo().get(3)[2]);
        assertEquals(error, state.getLastError());
        // Reset puts the error counter back to 0 and clears the last error.
        instance.resetAdapterState();
        assertEquals(0, instance.getState().getDetailInfo().get(3)[2]);
        assertNull(instance.getState().getLastError());
    }

    @Test
    public void stoppedAdapterServesNothing() throws Exception {
        start("secret");
        instance.stop();
        assertEquals("The adapter is not running.", assertThrows(TechnicalException.class, this::call).getMessage());
        assertEquals(0, instance.getState().getAdapterState());
        instance.start();
        // No call succeeded before the stop, so this only shows that the success counter reads 0
        // after a restart.
        assertEquals(0, instance.getState().getDetailInfo().get(2)[2]);
    }
}

/*
 * Checks that ServiceBrokerValidator gives one distinct entry for each missing setting of a bare
 * config, none for the complete fixture channel, and a single entry prefixed with the channel name
 * once the workflow name is emptied.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import static org.junit.Assert.*;

import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.validation.ValidationResult;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ServiceBrokerValidatorTest {
    private static List<String> validate(ServiceBrokerConfig config) {
        ValidationResult result = new ValidationResult();
        // An empty scenario is passed, yet the fixture channel still gives no entries.
        new ServiceBrokerValidator().validateChannel(new ProcessScenario(), config, result);
        return result.getEntries();
    }

    @Test
    public void eachMissingSettingGivesItsOwnEntry() throws Exception {
        List<String> entries = validate(new ServiceBrokerConfig("scenario", 1));
        assertEquals(5, entries.size());
        assertEquals(5, new HashSet<>(entries).size());

        ServiceBrokerConfig config = ServiceBrokerConfigTest.channel(ServiceBrokerConfigTest.scenario("http://127.0.0.1:1/", "pw"));
        assertEquals(List.of(), validate(config));
        config.setWorkflowName("");
        assertEquals(List.of("orders: The workflow name is missing."), validate(config));
    }
}

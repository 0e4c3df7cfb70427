// Stand-in for the host platform's class.
package emds.epi.decl.server.landscape;

import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.Reference;

public class LandscapeDirectory {
    private final ProcessScenarioReader scenario;

    public LandscapeDirectory(ProcessScenarioReader scenario) {
        this.scenario = scenario;
    }

    public ConnectionFactory getConnectionFactory(Reference<?> reference, Class<ConnectionFactory> type) throws TechnicalException {
        Object entry = reference == null ? null : scenario.getEntry(reference.getType(), reference.getName());
        if (entry == null) {
            throw new TechnicalException("No landscape entry for " + (reference == null ? null : reference.getName()), false);
        }
        return new ConnectionFactory(entry);
    }
}

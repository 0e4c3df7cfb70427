// Stand-in for the host platform's class.
package emds.epi.decl.modell;

import emds.epi.decl.exceptions.EpiBaseException;

import java.util.List;

public class Channel {
    private String name;
    private Operation defaultOperation;

    public Channel(String processScenarioID, long id) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Operation getDefaultOperation() {
        return defaultOperation;
    }

    public void setDefaultOperation(Operation defaultOperation) {
        this.defaultOperation = defaultOperation;
    }

    public void onCreation(ProcessScenario scenario) throws EpiBaseException {
    }

    public boolean supportsCopy() {
        return false;
    }

    public void copyState(ProcessScenario scenario, Channel target) throws EpiBaseException {
        target.name = name;
    }

    public void getReferenceElements(ProcessScenarioReader scenario, List<Reference<?>> referenceList) {
    }

    public void getNamedReferences(ProcessScenarioReader scenario, List<NamedReference<?>> referenceList) {
    }
}

// Stand-in for the host platform's class.
package emds.epi.impl.modell;

import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.Reference;

import java.util.List;

public class AliasResolver {
    /** Adds the reference that the alias stands for, when the scenario holds such an entry. */
    public static <T> void resolveAlias(ProcessScenarioReader scenario, Class<T> type, NamedReference<T> alias, List<Reference<?>> referenceList) {
        if (alias != null && scenario.getEntry(type, alias.getName()) != null) {
            referenceList.add(new Reference<>(type, alias.getName()));
        }
    }
}

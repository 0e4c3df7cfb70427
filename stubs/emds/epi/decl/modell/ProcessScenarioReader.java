// Stand-in for the host platform's class.
package emds.epi.decl.modell;

import java.util.List;

public interface ProcessScenarioReader {
    /** The entry of that name when it is of that type, else null. */
    <T> T getEntry(Class<T> type, String name);

    /** The names of the entries of that type, in the order they were added. */
    List<String> getEntryNames(Class<?> type);
}

// Stand-in for the host platform's class.
package emds.epi.decl.modell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProcessScenario implements ProcessScenarioReader {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void addEntry(String name, Object entry) {
        entries.put(name, entry);
    }

    public <T> T getEntry(Class<T> type, String name) {
        Object entry = entries.get(name);
        return type.isInstance(entry) ? type.cast(entry) : null;
    }

    public List<String> getEntryNames(Class<?> type) {
        List<String> names = new ArrayList<>();
        entries.forEach((name, entry) -> {
            if (type.isInstance(entry)) {
                names.add(name);
            }
        });
        return names;
    }
}

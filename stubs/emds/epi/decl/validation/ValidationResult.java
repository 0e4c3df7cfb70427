// Stand-in for the host platform's class.
package emds.epi.decl.validation;

import emds.epi.decl.modell.Channel;

import java.util.ArrayList;
import java.util.List;

/** One entry per problem found, as "channel name: message". */
public class ValidationResult {
    private final List<String> entries = new ArrayList<>();

    public void addEntry(Channel channel, String message) {
        entries.add(channel.getName() + ": " + message);
    }

    public List<String> getEntries() {
        return entries;
    }
}

// Stand-in for the host platform's class.
package emds.epi.decl.server.landscape;

public class ConnectionFactory {
    private final Object entry;

    public ConnectionFactory(Object entry) {
        this.entry = entry;
    }

    public Object getEntry() {
        return entry;
    }
}

// Stand-in for the host platform's class.
package emds.epi.decl.modell;

public class Reference<T> {
    private final Class<T> type;
    private final String name;

    public Reference(Class<T> type, String name) {
        this.type = type;
        this.name = name;
    }

    public Class<T> getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

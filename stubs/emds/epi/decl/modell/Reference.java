// Stand-in for the host platform's class.
package emds.epi.decl.modell;

/** Points at the scenario entry of this type and name. */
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

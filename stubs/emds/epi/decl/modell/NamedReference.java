// Stand-in for the host platform's class.
package emds.epi.decl.modell;

/** An alias: a scenario entry named only, resolved by AliasResolver. */
public class NamedReference<T> {
    private final String name;

    public NamedReference(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

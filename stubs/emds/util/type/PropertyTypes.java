// Stand-in for the host platform's class.
package emds.util.type;

/** The types a parameter can have; MESSAGE is the only one that is not a SimpleType. */
public class PropertyTypes {
    public static final PropertyTypes MESSAGE = new PropertyTypes("message");
    public static final SimpleType STRING = new SimpleType("string", text -> text);
    public static final SimpleType INTEGER = new SimpleType("integer", Integer::valueOf);
    public static final PropertyTypes[] ALL = {STRING, INTEGER, MESSAGE};

    private final String name;

    PropertyTypes(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}

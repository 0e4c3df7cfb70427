// Stand-in for the host platform's class.
package emds.util.type;

public class Parameter {
    public static final int IN = 1;
    public static final int OUT = 2;
    public static final int IN_OUT = IN | OUT;

    private final String name;
    private final PropertyTypes type;
    private final int direction;

    public Parameter(String name, PropertyTypes type, int direction) {
        this.name = name;
        this.type = type;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public PropertyTypes getType() {
        return type;
    }

    public int getDirection() {
        return direction;
    }
}

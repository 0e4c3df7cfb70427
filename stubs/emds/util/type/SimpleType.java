// Stand-in for the host platform's class.
package emds.util.type;

import java.util.function.Function;

public class SimpleType extends PropertyTypes {
    private final Function<String, Object> caster;

    SimpleType(String name, Function<String, Object> caster) {
        super(name);
        this.caster = caster;
    }

    public Object cast(String text) {
        return caster.apply(text);
    }
}

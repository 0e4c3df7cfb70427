// Stand-in for the host platform's class.
package emds.util.type;

import java.util.ArrayList;
import java.util.List;

public class TypeHelper {
    public static final int INPUT_FILTER = Parameter.IN;
    public static final int OUTPUT_FILTER = Parameter.OUT;

    /** The parameters whose direction has the filter's bit, copied when copy is set. */
    public static List<Parameter> filterParameters(List<Parameter> parameters, int filter, boolean copy) {
        List<Parameter> result = new ArrayList<>();
        if (parameters != null) {
            for (Parameter p : parameters) {
                if ((p.getDirection() & filter) != 0) {
                    result.add(copy ? new Parameter(p.getName(), p.getType(), p.getDirection()) : p);
                }
            }
        }
        return result;
    }

    public static List<Parameter> cloneParameterList(List<Parameter> parameters) {
        return parameters == null ? null : filterParameters(parameters, Parameter.IN_OUT, true);
    }
}

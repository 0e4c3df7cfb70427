// Stand-in for the host platform's class.
package emds.util;

import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.Operation;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceExchangePattern;
import emds.util.type.Parameter;
import emds.util.type.TypeHelper;

import java.util.List;

public class ServiceInterfaceUtil {
    public ServiceInterfaceUtil(ProcessScenario scenario) {
    }

    public void createDefaultServiceInterface(Channel channel, ServiceExchangePattern pattern, String name, boolean editable, Object template) {
        channel.setDefaultOperation(new Operation(name, pattern));
    }

    /** Gives the operation the input and the output parameters of the list. */
    public void prepareInterface(Operation operation, List<Parameter> parameters) {
        operation.setParameters(TypeHelper.filterParameters(parameters, TypeHelper.INPUT_FILTER, true),
                TypeHelper.filterParameters(parameters, TypeHelper.OUTPUT_FILTER, true));
    }
}

// Stand-in for the host platform's class.
package emds.epi.decl.modell;

import emds.util.type.Parameter;

import java.util.ArrayList;
import java.util.List;

public class Operation {
    private final String name;
    private final ServiceExchangePattern pattern;
    private List<Parameter> input = new ArrayList<>();
    private List<Parameter> output = new ArrayList<>();

    public Operation(String name, ServiceExchangePattern pattern) {
        this.name = name;
        this.pattern = pattern;
    }

    public String getName() {
        return name;
    }

    public ServiceExchangePattern getPattern() {
        return pattern;
    }

    public List<Parameter> getInput() {
        return input;
    }

    public List<Parameter> getOutput() {
        return output;
    }

    public void setParameters(List<Parameter> input, List<Parameter> output) {
        this.input = input;
        this.output = output;
    }
}

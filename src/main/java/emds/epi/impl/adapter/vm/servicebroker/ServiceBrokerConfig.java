/*
 * Holds the settings of the outbound channel: the reference to the target URL entry, the named
 * credential reference, the parameter list, the workflow name and the mandant value. The editor
 * fills these through the setters, the validator checks them and the runtime instance reads them.
 * onCreation gives a new channel a default request-response interface, copyState duplicates the
 * settings into another channel, and the two reference methods report which scenario entries the
 * channel depends on.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.modell.ServiceExchangePattern;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.server.landscape.entries.URLData;
import emds.epi.impl.modell.AliasResolver;
import emds.util.ServiceInterfaceUtil;
import emds.util.type.Parameter;
import emds.util.type.TypeHelper;

import java.util.List;

/**
 * config model for the valuemation service broker outbound adapter.
 */
public class ServiceBrokerConfig extends Channel {
	private Reference<URLData> serviceBrokerURL;
	private NamedReference<Credential> userRef;
	private List<Parameter> parameters;
	private String workflowName;
	private String mandant;

    public ServiceBrokerConfig(String processScenarioID, long ID) {
        super(processScenarioID, ID);
    }

    /**
     * Creates the default interface DEFAULT_INTERFACE with the request-response pattern, so a new
     * channel has an operation to call.
     */
    public void onCreation(ProcessScenario scenario) throws EpiBaseException {
        ServiceInterfaceUtil interfaceUtil = new ServiceInterfaceUtil(scenario);
        interfaceUtil.createDefaultServiceInterface(this, ServiceExchangePattern.REQUEST_RESPONSE, "DEFAULT_INTERFACE", false, null);
    }
    
    public boolean supportsCopy() {
        return true;
    }

    /**
     * The target must be a ServiceBrokerConfig; the URL and credential references are assigned as
     * the same objects, while the parameter list goes through TypeHelper.cloneParameterList.
     */
    public void copyState(ProcessScenario scenario, Channel target) throws EpiBaseException {
        ServiceBrokerConfig targetConfig = (ServiceBrokerConfig)target;
        super.copyState(scenario, targetConfig);

		targetConfig.serviceBrokerURL = serviceBrokerURL;
		targetConfig.userRef = userRef;
        targetConfig.parameters = TypeHelper.cloneParameterList(this.parameters);
        targetConfig.workflowName = workflowName;
        targetConfig.mandant = mandant;
    }

	public Reference<URLData> getServiceBrokerURL() {
		return serviceBrokerURL;
	}
	
	public void setServiceBrokerURL(Reference<URLData> serviceBrokerURL) {
		this.serviceBrokerURL = serviceBrokerURL;
	}

	public NamedReference<Credential> getUserRef() {
		return userRef;
	}
	
	public void setUserRef(NamedReference<Credential> userRef) {
		this.userRef = userRef;
	}

    public List<Parameter> getParameters() {
    	return parameters;
    }
    
    public void setParameters(List<Parameter> parameters) {
    	this.parameters = parameters;
    }
	
	public String getWorkflowName() {
		return workflowName;
	}
	
	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	public String getMandant() {
		return mandant;
	}
	
	public void setMandant(String mandant) {
		this.mandant = mandant;
	}
	
	/**
	 * Adds the URL reference only when it is set, and lets AliasResolver add the entries that
	 * userRef resolves to.
	 */
	public void getReferenceElements(ProcessScenarioReader scenario, List<Reference<?>> referenceList) {
		super.getReferenceElements(scenario, referenceList);

		if(serviceBrokerURL != null) {
			referenceList.add(serviceBrokerURL);
		}
		AliasResolver.resolveAlias(scenario, Credential.class, userRef, referenceList);
	}
	
	/**
	 * Reports the credential reference only when it is set.
	 */
	public void getNamedReferences(ProcessScenarioReader scenario, List<NamedReference<?>> referenceList) {
		if(userRef != null) {
			referenceList.add(userRef);
		}
	}
}

/*
 * Checks a channel's configuration: for each of the name, service broker URL, credential
 * reference, workflow name and mandant that is missing, a localized message is added to the
 * result. All five checks run, so several problems are reported together.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.validation.ChannelValidator;
import emds.epi.decl.validation.ValidationResult;
import emds.epi.impl.validation.ValidationHelper;
import emds.util.LocalizedStringRepository;

public class ServiceBrokerValidator implements ChannelValidator {
    public void validateChannel(ProcessScenarioReader scenario, Channel channel, ValidationResult result) {
        ServiceBrokerConfig config = (ServiceBrokerConfig) channel;

        ValidationHelper.checkNullString(channel, config.getName(), LocalizedStringRepository.get("exception.adapter_name_not_specified"), result);
        ValidationHelper.checkNullObject(channel, config.getServiceBrokerURL(), LocalizedStringRepository.get("description.vm_broker_service_broker_url_missing"), result);
        ValidationHelper.checkNullObject(channel, config.getUserRef(), LocalizedStringRepository.get("description.vm_broker_account_is_missing"), result);
        ValidationHelper.checkNullString(channel, config.getWorkflowName(), LocalizedStringRepository.get("description.vm_broker_worklfow_name_is_missing"), result);
        ValidationHelper.checkNullString(channel, config.getMandant(), LocalizedStringRepository.get("description.vm_broker_worklfow_client_is_missing"), result);
    }

	/**
	 * Requests null-reference validation for every channel, whatever its content.
	 */
	public boolean needNullReferenceValidation(Channel element) {
		return true;
	}
}

/*
 * Swing form editor for the channel settings. createComponents builds the widgets,
 * layoutComponents places them in labelled rows, readChannelState loads a ServiceBrokerConfig into
 * them, and writeChannelState stores their values back. writeChannelState also rebuilds the
 * default operation's interface from the edited parameter list.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import com.jgoodies.forms.layout.FormLayout;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.security.CredentialType;
import emds.epi.decl.server.landscape.entries.URLData;
import emds.epi.graph.FormChannelEditor;
import emds.epi.graph.dialogs.PropertiesPanelDescriptor;
import emds.util.LocalizedStringRepository;
import emds.util.ServiceInterfaceUtil;
import emds.util.swing.JEnvironmentPanel;
import emds.util.swing.JSecurityComboBox;

import javax.swing.JTextField;

/**
 * GUI model for the service broker outbound adapter.
 *
 */
public class ServiceBrokerGUI extends FormChannelEditor {

    private PropertiesPanelDescriptor propPanel;
    private JTextField workflowName;
    private JTextField mandant;
    private JEnvironmentPanel<URLData> serviceBroker;
    private JSecurityComboBox userBox;
    
    /**
     * Three columns: labels right-aligned at preferred width, a 4 dialog-unit gap, and fields that
     * fill and take any extra width; rows start empty and are added as components are appended.
     */
    protected FormLayout createFromLayout() {
        return new FormLayout("right:pref, 4dlu, fill:pref:grow", "");
    }

    protected void layoutComponents() {
        super.layoutComponents();
        appendComponent(LocalizedStringRepository.get("description.workflowname"), workflowName);
        appendGap();
        appendComponent(LocalizedStringRepository.get("description.service_broker"), serviceBroker);
        appendGap();
        appendComponent(LocalizedStringRepository.get("description.valumation_login"), userBox);
        appendGap();
        appendComponent(LocalizedStringRepository.get("description.client"), mandant);
        appendGap();
        
        // The parameter panel takes a full row with an empty label.
        appendComponent("", propPanel.getPanelComponent());
        
    	appendGap();
    }

    /**
     * Creates the fields that layoutComponents and readChannelState use; the credential box is
     * built for CredentialType.TECHNICAL_LOGIN.
     */
    protected void createComponents() {
        super.createComponents();
        propPanel = new PropertiesPanelDescriptor(null, null, null, true);
        workflowName = new JTextField();
        mandant = new JTextField();
        serviceBroker = new JEnvironmentPanel<>(URLData.class);
        userBox = new JSecurityComboBox(CredentialType.TECHNICAL_LOGIN);
    }

    protected void readChannelState(boolean onInit) {
        super.readChannelState(onInit);

        ServiceBrokerConfig config = (ServiceBrokerConfig)channel;
        propPanel.setProperties(config.getParameters());
        workflowName.setText(config.getWorkflowName());
        // Each picker is initialized from the scenario before its stored reference is selected, so
        // the selection is made among the loaded entries.
        serviceBroker.initialize(scenario);
        serviceBroker.selectByReference(config.getServiceBrokerURL());
        userBox.initialize(scenario);
        userBox.selectByReference(config.getUserRef());
        mandant.setText(config.getMandant());    
    }

    protected void writeChannelState() throws EpiBaseException {
        super.writeChannelState();

        ServiceBrokerConfig config = (ServiceBrokerConfig)channel;
        config.setParameters(propPanel.getProperties());
        config.setWorkflowName(workflowName.getText());
        config.setServiceBrokerURL(serviceBroker.getSelectedReference());
        config.setMandant(mandant.getText());
        config.setUserRef(userBox.getSelectedReference());
        
        // The default operation's interface is prepared from the same property list, so it follows
        // the edited parameters.
        ServiceInterfaceUtil interfaceHelper = new ServiceInterfaceUtil(scenario);
        interfaceHelper.prepareInterface(config.getDefaultOperation(), propPanel.getProperties());
    }
}

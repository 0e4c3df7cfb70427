// Stand-in for the host platform's class.
package emds.util.swing;

import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.CredentialType;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JSecurityComboBox extends JComboBox<String> {
    private final CredentialType type;

    public JSecurityComboBox(CredentialType type) {
        this.type = type;
    }

    public void initialize(ProcessScenarioReader scenario) {
        DefaultComboBoxModel<String> names = new DefaultComboBoxModel<>();
        for (String name : scenario.getEntryNames(Credential.class)) {
            if (scenario.getEntry(Credential.class, name).getType() == type) {
                names.addElement(name);
            }
        }
        setModel(names);
        setSelectedItem(null);
    }

    public void selectByReference(NamedReference<Credential> reference) {
        setSelectedItem(reference == null ? null : reference.getName());
    }

    public NamedReference<Credential> getSelectedReference() {
        return getSelectedItem() == null ? null : new NamedReference<>((String) getSelectedItem());
    }
}

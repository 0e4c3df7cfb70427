// Stand-in for the host platform's class.
package emds.util.swing;

import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.Reference;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JEnvironmentPanel<T> extends JComboBox<String> {
    private final Class<T> type;

    public JEnvironmentPanel(Class<T> type) {
        this.type = type;
    }

    public void initialize(ProcessScenarioReader scenario) {
        setModel(new DefaultComboBoxModel<>(scenario.getEntryNames(type).toArray(new String[0])));
        setSelectedItem(null);
    }

    public void selectByReference(Reference<T> reference) {
        setSelectedItem(reference == null ? null : reference.getName());
    }

    public Reference<T> getSelectedReference() {
        return getSelectedItem() == null ? null : new Reference<>(type, (String) getSelectedItem());
    }
}

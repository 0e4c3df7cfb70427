// Stand-in for the host platform's class.
package emds.epi.graph;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpecs;
import com.jgoodies.forms.layout.RowSpec;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ProcessScenario;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A channel editor: the channel's name, then the rows that a subclass appends, label left of field. */
public abstract class FormChannelEditor {
    protected Channel channel;
    protected ProcessScenario scenario;
    private JTextField nameField;
    private FormLayout layout;
    private JPanel panel;

    public JComponent open(ProcessScenario scenario, Channel channel) {
        this.scenario = scenario;
        this.channel = channel;
        layout = createFromLayout();
        panel = new JPanel(layout);
        createComponents();
        layoutComponents();
        readChannelState(true);
        return panel;
    }

    public void write() throws EpiBaseException {
        writeChannelState();
    }

    protected abstract FormLayout createFromLayout();

    protected void createComponents() {
        nameField = new JTextField();
    }

    protected void layoutComponents() {
        appendComponent("Name", nameField);
        appendGap();
    }

    protected void readChannelState(boolean onInit) {
        nameField.setText(channel.getName());
    }

    protected void writeChannelState() throws EpiBaseException {
        channel.setName(nameField.getText());
    }

    protected void appendComponent(String label, Component component) {
        layout.appendRow(RowSpec.decode("pref"));
        int row = layout.getRowCount();
        panel.add(new JLabel(label), new CellConstraints(1, row));
        panel.add(component, new CellConstraints(3, row));
    }

    protected void appendGap() {
        layout.appendRow(FormSpecs.RELATED_GAP_ROWSPEC);
    }
}

/*
 * Opens ServiceBrokerGUI on the fixture channel and checks that each field shows the config's
 * values. It then edits three fields and adds a parameter row, and checks that write stores
 * everything back and rebuilds the default operation's input and output lists from the rows'
 * directions.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import static org.junit.Assert.*;

import emds.epi.decl.modell.Operation;
import emds.epi.decl.modell.ProcessScenario;
import emds.util.type.Parameter;
import emds.util.type.PropertyTypes;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class ServiceBrokerGUITest {
    @Test
    public void editAndWriteBack() throws Exception {
        ProcessScenario scenario = ServiceBrokerConfigTest.scenario("http://127.0.0.1:1/", "pw");
        ServiceBrokerConfig config = ServiceBrokerConfigTest.channel(scenario);
        ServiceBrokerGUI editor = new ServiceBrokerGUI();
        JComponent panel = editor.open(scenario, config);

        // Rows: label and field for name, workflow name, URL, login, client, then the parameter table.
        JTextField name = (JTextField) panel.getComponent(1);
        JTextField workflow = (JTextField) panel.getComponent(3);
        JComboBox<?> url = (JComboBox<?>) panel.getComponent(5);
        JComboBox<?> login = (JComboBox<?>) panel.getComponent(7);
        JTextField client = (JTextField) panel.getComponent(9);
        Container parameters = (Container) panel.getComponent(11);
        // The parameters container holds the scroll pane with the table at index 0 and the add
        // button at index 1.
        JTable table = (JTable) ((JScrollPane) parameters.getComponent(0)).getViewport().getView();
        assertEquals("orders", name.getText());
        assertEquals("ORDER_WF", workflow.getText());
        // The combo boxes hold the scenario entry names as strings.
        assertEquals("broker", url.getSelectedItem());
        assertEquals("login", login.getSelectedItem());
        assertEquals("100", client.getText());
        assertEquals(3, table.getRowCount());
        // The type column holds the PropertyTypes value itself, not its text.
        assertEquals(PropertyTypes.INTEGER, table.getValueAt(1, 1));

        name.setText("orders2");
        workflow.setText("OTHER_WF");
        client.setText("200");
        ((JButton) parameters.getComponent(1)).doClick();
        // The added row is index 3; column 0 takes the name and column 2 the direction text.
        table.setValueAt("answer", 3, 0);
        table.setValueAt("out", 3, 2);
        editor.write();

        assertEquals("orders2", config.getName());
        assertEquals("OTHER_WF", config.getWorkflowName());
        assertEquals("broker", config.getServiceBrokerURL().getName());
        assertEquals("login", config.getUserRef().getName());
        assertEquals("200", config.getMandant());
        assertEquals(4, config.getParameters().size());
        Operation operation = config.getDefaultOperation();
        // text is IN only, count and doc are IN_OUT and the new answer is out, so each list keeps
        // only the rows of its direction, in table order.
        assertEquals("[text, count, doc]", names(operation.getInput()));
        assertEquals("[count, doc, answer]", names(operation.getOutput()));
    }

    private static String names(List<Parameter> parameters) {
        return parameters.stream().map(p -> p.getName()).toList().toString();
    }
}

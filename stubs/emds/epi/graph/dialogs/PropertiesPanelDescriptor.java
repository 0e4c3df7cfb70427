// Stand-in for the host platform's class.
package emds.epi.graph.dialogs;

import emds.util.type.Parameter;
import emds.util.type.PropertyTypes;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** An editable table of parameters (name, type, direction) with a button that adds a row. */
public class PropertiesPanelDescriptor {
    private static final String[] DIRECTIONS = {"in", "out", "in/out"};

    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Name", "Type", "Direction"}, 0);
    private final JPanel panel = new JPanel(new BorderLayout());

    public PropertiesPanelDescriptor(Object owner, Object title, Object types, boolean editable) {
        JTable table = new JTable(model);
        table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<>(PropertyTypes.ALL)));
        table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox<>(DIRECTIONS)));
        JButton add = new JButton("Add parameter");
        add.addActionListener(e -> model.addRow(new Object[] {"", PropertyTypes.STRING, DIRECTIONS[0]}));
        add.setEnabled(editable);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(add, BorderLayout.SOUTH);
    }

    public JComponent getPanelComponent() {
        return panel;
    }

    public void setProperties(List<Parameter> parameters) {
        model.setRowCount(0);
        if (parameters != null) {
            for (Parameter p : parameters) {
                model.addRow(new Object[] {p.getName(), p.getType(), DIRECTIONS[p.getDirection() - 1]});
            }
        }
    }

    /** The rows that have a name, as parameters. */
    public List<Parameter> getProperties() {
        List<Parameter> parameters = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            String name = (String) model.getValueAt(row, 0);
            if (name != null && !name.isBlank()) {
                int direction = Arrays.asList(DIRECTIONS).indexOf(model.getValueAt(row, 2)) + 1;
                parameters.add(new Parameter(name.trim(), (PropertyTypes) model.getValueAt(row, 1), direction));
            }
        }
        return parameters;
    }
}

/*
 * Tests ChartSwingDataSource, which exposes a Swing table model as chart data. Row 0 holds the
 * point indices, and each table column becomes a later series. The tests cover value conversion,
 * writes back into the table, and the translation of TableModelEvents into chart data events.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ChartSwingDataSourceTest {

    /**
     * The fixture mixes a double, an int, a numeric string, a non-numeric string and nulls, and
     * its second header is a blank string.
     */
    static DefaultTableModel table() {
	return new DefaultTableModel(new Object[][] { { 1.5, "2.5" }, { 3, "abc" }, { null, null } },
				     new Object[] { "A", " " });
    }

    @Test
    public void readsColumnsAsSeries() {
	ChartSwingDataSource ds = new ChartSwingDataSource(table());
	assertEquals(3, ds.getNumRows());
	// Row 0 lists the point indices as doubles, and column "A" becomes row 1.
	assertEquals(new Vector(Arrays.asList(0.0, 1.0, 2.0)), ds.getRow(0));
	assertEquals(new Vector(Arrays.asList(1.5, 3, null)), ds.getRow(1));
	// "2.5" is parsed to 2.5 and "abc" becomes 0.0, while null cells stay null in getRow.
	assertEquals(new Vector(Arrays.asList(2.5, 0.0, null)), ds.getRow(2));
	// For row 0, any point index gives its own value, even 4 past the table's three rows.
	assertEquals(4.0, ds.getDataItem(0, 4));
	assertEquals(3, ds.getDataItem(1, 1));
	assertEquals(2.5, ds.getDataItem(2, 0));
	assertEquals(0.0, ds.getDataItem(2, 1));
	// getDataItem turns a null cell into 0.0, and it gives 0.0 for a point past the end.
	assertEquals(0.0, ds.getDataItem(1, 2));
	assertEquals(0.0, ds.getDataItem(1, 9));
	assertNull(ds.getSeriesLabel(0));
	assertEquals("A", ds.getSeriesLabel(1));
	// The blank header " " gives a null label, just as index row 0 does.
	assertNull(ds.getSeriesLabel(2));
	assertEquals("Legend", ds.getName());

	// With no table model there are no rows, and every lookup returns null.
	ChartSwingDataSource empty = new ChartSwingDataSource();
	assertEquals(0, empty.getNumRows());
	assertNull(empty.getRow(1));
	assertNull(empty.getDataItem(1, 0));
	assertNull(empty.getSeriesLabel(0));
    }

    @Test
    public void setDataItemWritesTheCell() {
	DefaultTableModel t = table();
	ChartSwingDataSource ds = new ChartSwingDataSource(t);
	// Series 2, point 1 is table cell (1,1): the column is the series minus one. The string is
	// stored as given and read back as 7.0.
	assertTrue(ds.setDataItem(2, 1, "7"));
	assertEquals("7", t.getValueAt(1, 1));
	assertEquals(7.0, ds.getDataItem(2, 1));
	// The index row can't be written, and the table cell keeps its 3.
	assertFalse(ds.setDataItem(0, 1, 9.0));
	assertEquals(3, t.getValueAt(1, 0));
	assertFalse(new ChartSwingDataSource().setDataItem(1, 0, 9.0));
    }

    @Test
    public void tableChangesReachTheListeners() {
	DefaultTableModel t = table();
	ChartSwingDataSource ds = new ChartSwingDataSource(t);
	StringBuilder events = new StringBuilder();
	ds.addChartDataListener(e -> {
	    assertSame(ds, e.getSource());
	    events.append(e.getType() + "/" + e.getSeries() + "/" + e.getRow() + " ");
	});
	t.setValueAt(5, 1, 1);
	t.fireTableRowsUpdated(0, 1);
	t.fireTableChanged(new TableModelEvent(t, 0, Integer.MAX_VALUE, 0));
	t.addRow(new Object[] { 1, 2 });
	t.removeRow(0);
	t.fireTableDataChanged();
	t.fireTableStructureChanged();
	// A single cell gives its row and the series column+1. A row range gives one event per row,
	// and a whole-column change gives one event for that column's series. Inserts, deletes, data
	// changes and structure changes each give 14/0/0.
	assertEquals("0/2/1 6/0/0 6/0/1 3/1/0 14/0/0 14/0/0 14/0/0 14/0/0 ", events.toString());
    }
}

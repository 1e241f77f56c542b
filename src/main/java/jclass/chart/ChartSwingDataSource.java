/*
 * Adapts a Swing TableModel into chart data. Series 0 is built from row indexes, series n reads
 * table column n-1, and each table row is one item. Reads convert cells to numbers, parsing
 * Strings and falling back to 0.0, while setDataItem writes straight back into the model. The
 * object registers itself as a listener on the model passed to its constructor, and tableChanged
 * turns each table event into one or more chart data events carrying the shifted series number and
 * the row. With no model, the model-backed queries return null, zero or false.
 */
package jclass.chart;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ChartSwingDataSource extends ChartDataSupport implements EditableChartable, TableModelListener, Serializable {

    TableModel 	  tableModel	   = null;

    /*--------------------------------------------------------------------------*
     * Constructors
     *--------------------------------------------------------------------------*/

    public ChartSwingDataSource() {
    }

    public ChartSwingDataSource(TableModel t) {
	tableModel = t;
	// Registering here lets the source follow model changes from construction on; a null model
	// throws NullPointerException at this call.
	tableModel.addTableModelListener(this);
    }

    public int getDataInterpretation() {
        return 0;
    }

    /*--------------------------------------------------------------------------*
     * Methods: Editable
     *--------------------------------------------------------------------------*/

    public synchronized Object getDataItem(int series, int item) {
	if (tableModel == null) {
	    return null;
	}

	Number retval;
	try {
	    // Example: getDataItem(0, 5) returns 5.0, while getDataItem(2, 5) reads row 5, column 1.
	    if (series == 0) {	// series 0 holds the item index
		retval = new Double(item);
	    }
	    else {
		Object cellValue = tableModel.getValueAt(item, series-1);
		// Table models may hold Numbers or Strings
		if (cellValue instanceof Number) {
		    retval = (Number)cellValue;
		}
		else if (cellValue instanceof String) {
		    retval = new Double((String)cellValue);
		}
		else {
		    retval = new Double(0.0);
		}
	    }
	} catch (Exception e) {
	    // Covers out-of-range indexes and Strings that do not parse, so a bad cell reads as 0.0
	    // instead of propagating an exception.
	    retval = new Double(0.0);
	}
	return retval;
    }

    public String getName() {
	return "Legend";
    }

    public synchronized int getNumRows() {
	if (tableModel == null) {
	    return 0;
	}
	else {
	    // One extra series for the index series 0; a table with 3 columns yields 4 series.
	    return tableModel.getColumnCount()+1;
	}
    }

    public String[] getPointLabels() {
	return null;
    }

    public synchronized Vector getRow(int series) {
	if (tableModel == null) {
	    return null;
	}
	Vector rowList = new Vector();
	int rowMax = tableModel.getRowCount();

	if (series == 0) {
	    for (int ii = 0; ii < rowMax; ++ii) {
		rowList.addElement(new Double(ii));
	    }
	}
	else {
	    for (int ii = 0; ii < rowMax; ++ii) {
		Object val = tableModel.getValueAt(ii, series-1);
		if (val instanceof String) {
		    try {
			rowList.addElement(new Double((String)val));
		    }
		    catch(Exception e) {
			rowList.addElement(new Double(0.0));
		    }
		}
		else {
		    // Non-String cells, null included, are stored as they are, whereas getDataItem turns
		    // anything that is neither Number nor String into 0.0.
		    rowList.addElement(val);
		}
	    }
	}
	return rowList;
    }

    public String getSeriesLabel(int series) {
	// Series 0 is derived from row indexes and has no column to name it.
	if (tableModel == null || series == 0) {
	    return null;
	}
	// A column name made only of whitespace counts as no label.
	if (tableModel.getColumnName(series-1).trim().length() == 0) {
	    return null;
	}
	return tableModel.getColumnName(series-1);
    }

    public String getSeriesName (int series) {
        return null;
    }

    public synchronized boolean setDataItem (int series, int item, Object value) {
	// Series 0 has no backing column, so it cannot be edited.
	if (tableModel == null || series == 0) {
	    return false;
	}

	tableModel.setValueAt(value, item, series-1);
	return true;
    }

    /*--------------------------------------------------------------------------*
     * Methods: TableModelListener
     *--------------------------------------------------------------------------*/

    public void tableChanged(TableModelEvent e) {
	int firstRow = e.getFirstRow();
	if (firstRow == TableModelEvent.HEADER_ROW) {
	    fireChartDataEvent(14, 0, 0);
	    return;
	}

        int tableEvent = e.getType();
        int tableColumn = e.getColumn();	// column that changed
        boolean all_rows = false;		// did all rows change?
        int rowCount = 0;

        // Swing reports a change to all rows with a last row of Integer.MAX_VALUE.
        if (e.getLastRow() == Integer.MAX_VALUE) {
	    all_rows = true;
	}
        else {
            // Example: rows 2 through 4 give rowCount 4 - 2 + 1 = 3.
            rowCount = e.getLastRow() - firstRow + 1;	// convert to number of rows
        }

        if (tableEvent == TableModelEvent.UPDATE) {

	    // In Swing, column is -1 if they're all updated

	    if (tableColumn == TableModelEvent.ALL_COLUMNS) {
		// --- All values changed in each row specified---
		if (all_rows == false) {
		    for (int ii = 0; ii < rowCount; ++ii) {
			fireChartDataEvent(6,
					       0, firstRow + ii);
		    }
		}
		else {
		    // all rows, all columns
		    fireChartDataEvent(14,0, 0);
		}
	    }
	    else {
		// --- One series has changed ---
		if (all_rows == false) {
		    for (int ii = 0; ii < rowCount; ++ii) {
			// Table column c maps to series c+1, so an edit at column 2, row 7 fires for series 3,
			// item 7.
			fireChartDataEvent(0,
					       tableColumn + 1, firstRow + ii);
		     }
		}
		else { // all rows for one series
		    fireChartDataEvent(3,
		    tableColumn + 1, 0);  // this changes a series
		}
	    }
	}

	else if (tableEvent == TableModelEvent.INSERT) {
	    // Inserts and deletes, like header changes, fire one event with zero arguments instead of
	    // one event per row.
	    fireChartDataEvent(14,
				   0, 0);
	}

	else if (tableEvent == TableModelEvent.DELETE) {
	    fireChartDataEvent(14,
				   0, 0);
	}
    }
}

/*
 * A value object for one change of a chart data source: the constructor stores the source, the
 * change type and the series and item, and listeners read them back through the getters.
 * ChartDataSupport builds one per firing and hands that same instance to every listener.
 */
package jclass.chart;

import java.util.EventObject;

/**
 * Tells a ChartDataListener how a data source changed. The types are:
 * <UL>
 * <LI>0: one item changed, the one at getSeries() and getRow();
 * <LI>3: one series changed, the one at getSeries();
 * <LI>6: one item changed in every series, the one at getRow();
 * <LI>14: everything changed.
 * </UL>
 */
public class ChartDataEvent extends EventObject {

    /**
     * Which of series and row carry meaning depends on type; the others are still stored as given.
     */
    int		type;
    int		series;
    int		row;

    /**
     * Constructs an event.
     *
     * @param source the data source that changed
     * @param type the kind of change
     * @param series the series that changed
     * @param row the item that changed
     **/
    public ChartDataEvent(Object source, int type, int series, int row)
    {
	super(source);
	this.type = type;
	this.series = series;
	this.row = row;
    }

    /**
     * Returns the item that changed.
     * @return the item
     **/
    public int getRow() {
	return row;
    }

    /**
     * Returns the series that changed.
     * @return the series
     **/
    public int getSeries() {
	return series;
    }

    /**
     * Returns the kind of change.
     * @return one of 0, 3, 6 and 14
     **/
    public int getType() {
	return type;
    }
}

/*
 * Keeps a list of data listeners and delivers each fired change to all of them in the order they
 * were added, on the calling thread.
 */
package jclass.chart;

import java.util.Vector;

/**
 * The base class of chart data sources: it keeps their listeners and hands each of them
 * the changes the source fires.
 */
public class ChartDataSupport {

    /**
     * Adding one listener twice makes it receive every event twice.
     */
    Vector		listeners	= new Vector();

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Adds a listener for the changes of this data source.
     *
     * @param l the listener
     **/
    public void addChartDataListener(ChartDataListener l) {
	listeners.addElement(l);
    }

    /**
     * Hands a new ChartDataEvent to each listener.
     *
     * @param type the kind of change
     * @param series the series that changed
     * @param row the item that changed
     * @see ChartDataEvent
     **/
    public void fireChartDataEvent(int type, int series, int row) {
	// a copy, so that a listener may add listeners while it is called
	Vector targets = (Vector) listeners.clone();
	// One event serves all listeners, with this support object as its source; an exception from a
	// listener stops delivery to those after it.
	ChartDataEvent e = new ChartDataEvent(this, type, series, row);
	for (int i = 0; i < targets.size(); i++)
	    ((ChartDataListener) targets.elementAt(i)).chartDataChange(e);
    }
}

package jclass.chart;

import java.util.EventListener;

/**
 * Receives the changes of a chart data source.
 */
public interface ChartDataListener extends EventListener {

    /**
     * Called when the data changed.
     *
     * @param e what changed
     **/
    public void chartDataChange(ChartDataEvent e);
}

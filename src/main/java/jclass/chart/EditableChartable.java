package jclass.chart;

import java.util.Vector;

/**
 * A source of chart data that can be read by series and item, and edited.
 */
public interface EditableChartable {

    /**
     * Returns how the data is laid out.
     *
     * @return the interpretation code
     **/
    public int getDataInterpretation();

    /**
     * Returns one item of a series.
     *
     * @param series the series
     * @param item the item within the series
     * @return the item, or null when there is no data
     **/
    public Object getDataItem(int series, int item);

    /**
     * Returns the name of the data source.
     *
     * @return the name
     **/
    public String getName();

    /**
     * Returns the number of series.
     *
     * @return the number of series
     **/
    public int getNumRows();

    /**
     * Returns the labels of the points.
     *
     * @return the labels, or null for none
     **/
    public String[] getPointLabels();

    /**
     * Returns the items of a series.
     *
     * @param series the series
     * @return the items, or null when there is no data
     **/
    public Vector getRow(int series);

    /**
     * Returns the label of a series.
     *
     * @param series the series
     * @return the label, or null for none
     **/
    public String getSeriesLabel(int series);

    /**
     * Returns the name of a series.
     *
     * @param series the series
     * @return the name, or null for none
     **/
    public String getSeriesName(int series);

    /**
     * Changes one item of a series.
     *
     * @param series the series
     * @param item the item within the series
     * @param value the new value
     * @return true if the item was written
     **/
    public boolean setDataItem(int series, int item, Object value);
}

/*
 * Builds a chart whose parameters describe a region, loads a region from them and renders it
 * offscreen into the PNG file named by the first argument. It then writes the region's settings as
 * PARAM tags to standard output and prints a grouped number. Last, it wraps a Swing table as chart
 * data, prints every series, and registers a listener before two edits so that both are reported.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;

import javax.imageio.ImageIO;
import javax.swing.table.DefaultTableModel;

import jclass.chart.ChartRegion;
import jclass.chart.ChartSwingDataSource;
import jclass.chart.HTMLSaveDriver;
import jclass.chart.JCChart;

/**
 * Loads a chart region from the chart's parameters, draws it into the PNG named on the
 * command line and prints its parameters; then reads and edits a table as chart data.
 */
public class ChartExample {

    public static void main(String[] args) throws Exception {
	JCChart chart = new JCChart();
	chart.setParam("region.background", "#ffd080");
	chart.setParam("region.borderType", "Etched_In");
	chart.setParam("region.borderWidth", "6");
	chart.setParam("region.width", "240");
	chart.setParam("region.height", "160");

	ChartRegion region = new ChartRegion(chart);
	region.loadParams("region", chart);
	region.setTransparent(false);
	BufferedImage image = new BufferedImage(region.getWidth(), region.getHeight(),
						BufferedImage.TYPE_INT_RGB);
	region.draw(image.getGraphics());
	// With no argument, args[0] throws before anything is written.
	ImageIO.write(image, "png", new File(args[0]));

	// Each tag is flushed through both PrintWriters to System.out as it is written, so the tags
	// print before the formatted number.
	region.saveParams("region", new HTMLSaveDriver(new PrintWriter(System.out)));
	region.setGroupingUsed(true);
	System.out.println("formatted: " + region.getNumberFormatter().format(1234567.25));

	DefaultTableModel table = new DefaultTableModel(
	    new Object[][] { { 1.5, "10" }, { 2.5, "20" }, { 4.0, "40" } },
	    new Object[] { "Sales", "Costs" });
	ChartSwingDataSource data = new ChartSwingDataSource(table);
	for (int series = 0; series < data.getNumRows(); series++) {
	    String label = series == 0 ? "(index)" : data.getSeriesLabel(series);
	    System.out.println(label + ": " + data.getRow(series));
	}
	data.addChartDataListener(e -> System.out.println("event type " + e.getType()
	    + ", series " + e.getSeries() + ", row " + e.getRow()));
	table.setValueAt(3.0, 1, 0);
	data.setDataItem(2, 0, "15");
    }
}

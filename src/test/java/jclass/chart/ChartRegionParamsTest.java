/*
 * Checks how a region moves its settings through chart parameters. loadParams reads the ones named
 * under a prefix and keeps the current value for any that is missing or unreadable. saveParams
 * writes through an HTMLSaveDriver only those that differ from a new region, a set that also
 * depends on the prefix. The last test saves a region, feeds its tags to a fresh chart, loads a
 * copy and expects the same tags back.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ChartRegionParamsTest {

    static String save(ChartRegion r, String path) {
	StringWriter w = new StringWriter();
	r.saveParams(path, new HTMLSaveDriver(w));
	// println ends lines with the platform separator; normalizing it lets the expected text use \n
	// on every system.
	return w.toString().replace(System.lineSeparator(), "\n");
    }

    /**
     * Each setter moves one setting away from a new region's value so that a save writes it.
     */
    static ChartRegion pinned() {
	ChartRegion r = new ChartRegion(new JCChart());
	r.setLeft(5);
	r.setWidth(100);
	r.setGroupingUsed(true);
	r.setIsShowing(false);
	r.setBorderType(3);
	r.setFont(new Font("Dialog", Font.BOLD, 12));
	r.setBackground(new Color(0x102030));
	r.setInsets(new Insets(1, 2, 3, 4));
	return r;
    }

    @Test
    public void loadReadsTheChartsParameters() {
	JCChart chart = new JCChart();
	// Mixes accepted spellings, such as TRUE and etched_out, with one unreadable value, height x,
	// which leaves the height at its default.
	String[] params = { "font", "Serif-BOLD-14", "foreground", "#ff0000", "background", "#00ff00",
			    "groupingUsed", "TRUE", "numberLocalization", "false", "left", "0", "top", "7",
			    "width", "120", "height", "x", "borderType", "etched_out", "borderWidth", "5",
			    "isShowing", "false", "insets", "1,2,3,4" };
	for (int i = 0; i < params.length; i += 2)
	    chart.setParam("r." + params[i], params[i + 1]);
	ChartRegion r = new ChartRegion(chart);
	r.loadParams("r", chart);
	assertEquals(new Font("Serif", Font.BOLD, 14), r.getFont());
	assertEquals(Color.red, r.getForeground());
	assertEquals(Color.green, r.getBackground());
	assertTrue(r.getGroupingUsed());
	assertFalse(r.getNumberLocalization());
	assertEquals(0, r.getLeft());
	// A left of 0 given explicitly counts as set, not default.
	assertFalse(r.getLeftIsDefault());
	assertEquals(7, r.getTop());
	assertEquals(120, r.getWidth());
	assertTrue(r.getHeightIsDefault());
	assertEquals(2, r.getBorderType());
	assertEquals(5, r.getBorderWidth());
	assertFalse(r.getIsShowing());
	assertEquals(new Insets(1, 2, 3, 4), r.getInsets());

	JCChart bad = new JCChart();
	String[] unreadable = { "top", "seven", "borderType", "Wavy", "borderWidth", "thick",
				"isShowing", "maybe", "groupingUsed", "no", "insets", "1,2" };
	for (int i = 0; i < unreadable.length; i += 2)
	    bad.setParam("r." + unreadable[i], unreadable[i + 1]);
	// Every value here is unreadable and background is absent, so each setting keeps what the
	// first load gave it.
	r.loadParams("r", bad);
	assertEquals(7, r.getTop());
	assertEquals(2, r.getBorderType());
	assertEquals(5, r.getBorderWidth());
	assertFalse(r.getIsShowing());
	assertTrue(r.getGroupingUsed());
	assertEquals(new Insets(1, 2, 3, 4), r.getInsets());
	assertEquals(Color.green, r.getBackground());
    }

    @Test
    public void saveWritesWhatDiffersFromANewRegion() {
	String area = save(pinned(), "chart.area");
	assertEquals("<PARAM NAME=\"chart.area.left\" VALUE=\"5\">\n"
		     + "<PARAM NAME=\"chart.area.width\" VALUE=\"100\">\n"
		     + "<PARAM NAME=\"chart.area.groupingUsed\" VALUE=\"true\">\n"
		     + "<PARAM NAME=\"chart.area.isShowing\" VALUE=\"false\">\n"
		     + "<PARAM NAME=\"chart.area.borderType\" VALUE=\"In\">\n"
		     + "<PARAM NAME=\"chart.area.borderWidth\" VALUE=\"3\">\n"
		     + "<PARAM NAME=\"chart.area.font\" VALUE=\"Dialog-BOLD-12\">\n"
		     + "<PARAM NAME=\"chart.area.background\" VALUE=\"#102030\">\n"
		     + "<PARAM NAME=\"chart.area.insets\" VALUE=\"1,2,3,4\">\n", area);
	// A new region differs from nothing, so it saves no tags.
	assertEquals("", save(new ChartRegion(), "chart.area"));

	String header = save(pinned(), "chart.header");
	// Under chart.header neither isShowing nor insets is written; under chart.legend insets is
	// written but isShowing is not.
	assertFalse(header.contains("isShowing") || header.contains("insets"));
	String legend = save(pinned(), "chart.legend");
	assertFalse(legend.contains("isShowing"));
	assertTrue(legend.contains("insets"));
    }

    @Test
    public void savedParametersLoadBackTheSameSettings() {
	ChartRegion r = pinned();
	r.setForeground(Color.magenta);
	JCChart other = new JCChart();
	// One tag per line, and a dot that does not match line ends, keep each greedy group within its
	// own tag.
	Matcher m = Pattern.compile("<PARAM NAME=\"(.*)\" VALUE=\"(.*)\">").matcher(save(r, "a"));
	while (m.find())
	    other.setParam(m.group(1), m.group(2));
	ChartRegion copy = new ChartRegion(other);
	copy.loadParams("a", other);
	assertEquals(save(r, "a"), save(copy, "a"));
	assertEquals(r.getFont(), copy.getFont());
	assertEquals(Color.magenta, copy.getForeground());
	// Top was never saved, so the copy's top stays default, while its saved width counts as set.
	assertTrue(copy.getTopIsDefault() && !copy.getWidthIsDefault());
    }
}

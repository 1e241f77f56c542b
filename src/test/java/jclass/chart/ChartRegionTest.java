/*
 * Tests for ChartRegion that check layout bookkeeping, the drawing area inside the border and
 * insets, number formatting driven by the region's flags, and a Java serialization round trip.
 * Each test builds its region on a fresh JCChart and checks the results only through the region's
 * public getters, so every expected value below comes straight from those asserts.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.Test;

public class ChartRegionTest {

    @Test
    public void layoutChangesOnlyWhatIsStillDefault() {
	ChartRegion r = new ChartRegion(new JCChart());
	r.reshape(10, 20, 100, 50);
	assertEquals(new Rectangle(10, 20, 100, 50), new Rectangle(r.location(), r.size()));
	// Setting left and width clears their default flags, so the next reshape keeps 12 and 80 and
	// takes only top and height from its arguments: (1,2,300,400) becomes (12,2,80,400).
	r.setWidth(80);
	r.setLeft(12);
	r.reshape(1, 2, 300, 400);
	assertEquals(new Rectangle(12, 2, 80, 400), new Rectangle(r.location(), r.size()));
	r.setInsets(new Insets(2, 2, 2, 2));
	r.move(5, 6);
	// Height 54 is 50 plus the top and bottom insets of 2 each, while width stays the explicit 80.
	r.resize(100, 50);
	assertEquals(new Rectangle(12, 6, 80, 54), new Rectangle(r.location(), r.size()));
	assertFalse(r.getLeftIsDefault() || r.getWidthIsDefault());
	assertTrue(r.getTopIsDefault() && r.getHeightIsDefault());
    }

    @Test
    public void drawingAreaLeavesOutBorderAndInsets() {
	ChartRegion r = new ChartRegion(new JCChart());
	r.setInsets(new Insets(2, 2, 2, 2));
	assertEquals(new Dimension(10, 10), r.preferredSize());
	r.reshape(10, 0, 80, 54);
	// Every edge moves in by 5, two of which come from the insets: 10+5=15, 0+5=5, 80-10=70,
	// 54-10=44.
	assertEquals(new Rectangle(15, 5, 70, 44), r.getDrawingArea());
	assertTrue(r.inside(15, 5));
	// The point (14,5) lies within the region's bounds but outside the drawing area, so inside()
	// tests the drawing area.
	assertFalse(r.inside(14, 5));
	r.setHeight(6);
	// A height of 6 is smaller than the 10 pixels taken off vertically, and the drawing height
	// stops at 0 rather than going to -4.
	assertEquals(0, r.getDrawingArea().height);
	assertEquals(new Dimension(10, 6), r.preferredSize());

	assertFalse(r.sizeChanged());
	// Putting height back to default counts as one size change, and the next call reports false
	// again.
	r.setHeightIsDefault(true);
	assertTrue(r.sizeChanged());
	assertFalse(r.sizeChanged());
    }

    @Test
    public void numberFormatterFollowsTheRegionsFlags() {
	ChartRegion r = new ChartRegion(new JCChart());
	JCChartNumberFormat nf = r.getNumberFormatter();
	// Reading the separator from the default locale keeps the first assert independent of the
	// machine's locale.
	char point = new DecimalFormatSymbols().getDecimalSeparator();
	assertEquals("1234567" + point + "5", nf.format(1234567.5));
	r.setGroupingUsed(true);
	r.setNumberFormatterLocale(Locale.GERMANY);
	// nf was fetched before these setters ran, yet it shows the change.
	assertEquals("1.234.567,5", nf.format(1234567.5));
	r.setNumberLocalization(false);
	// With localization off, the German locale no longer applies, and grouping uses commas with a
	// dot as the decimal point.
	assertEquals("1,234,567.5", r.getNumberFormatter().format(1234567.5));
    }

    @Test
    public void regionSurvivesSerialization() throws Exception {
	ChartRegion r = new ChartRegion(new JCChart());
	r.setBackground(Color.red);
	r.setBorderType(3);
	r.setLeft(5);
	r.setGroupingUsed(true);
	r.setNumberLocalization(false);
	// The formatter is built before writing, so the copy must handle one that already exists.
	r.getNumberFormatter();

	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	ObjectOutputStream out = new ObjectOutputStream(bytes);
	out.writeObject(r);
	out.close();
	ChartRegion copy = (ChartRegion) new ObjectInputStream(
		new ByteArrayInputStream(bytes.toByteArray())).readObject();

	assertNotNull(copy.getParent());
	assertEquals(Color.red, copy.getBackground());
	assertEquals(3, copy.getBorderType());
	// Border type 3 gives a border width of 3.
	assertEquals(3, copy.getBorderWidth());
	assertEquals(5, copy.getLeft());
	assertFalse(copy.getLeftIsDefault());
	assertEquals("1,234,567", copy.getNumberFormatter().format(1234567));
	// A setter called after reading still reaches the formatter of the copy.
	copy.setGroupingUsed(false);
	assertEquals("1234567", copy.getNumberFormatter().format(1234567));
    }
}

/*
 * Renders ChartRegions into a white 20x20 image and reads the pixels on its diagonal to check the
 * background fill and the border shading for each border type. A region with no border, a hidden
 * region and a detached region are checked too. Pixel colors are turned into names so each
 * expectation reads as one string.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class JCBorderStyleTest {

    /**
     * The darker and brighter shades of BG and the one twice darker are all distinct, so name()
     * can tell the border lines apart.
     */
    static final Color BG = new Color(100, 120, 140);

    // Draws the region into a white image and returns the colors along its diagonal, 0 to 3.
    static String diagonal(ChartRegion r) {
	BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, 20, 20);
	r.draw(g);
	String s = "";
	for (int i = 0; i < 4; i++)
	    s += name(img.getRGB(i, i)) + " ";
	// Pixels 0 to 3 cover the three outer top-left lines plus one inside pixel, and 19 and 18 are
	// the two outermost bottom-right lines.
	return s + "| " + name(img.getRGB(19, 19)) + " " + name(img.getRGB(18, 18));
    }

    static String name(int rgb) {
	Color[] colors = { Color.white, Color.black, BG, BG.darker(), BG.brighter(),
			   BG.darker().darker(), Color.blue };
	String[] names = { "white", "fg", "bg", "dark", "bright", "deep", "blue" };
	for (int i = 0; i < colors.length; i++)
	    if (colors[i].getRGB() == rgb)
		return names[i];
	// Any other color comes back as hex, so a failing assert shows the actual pixel.
	return Integer.toHexString(rgb);
    }

    static ChartRegion region(int type) {
	JCChart chart = new JCChart();
	chart.setBackground(BG);
	chart.setForeground(Color.black);
	ChartRegion r = new ChartRegion(chart);
	// An opaque region has its background filled with the chart's BG.
	r.setTransparent(false);
	r.reshape(0, 0, 20, 20);
	r.setBorderType(type);
	return r;
    }

    @Test
    public void drawFillsTheBackgroundAndDrawsTheBorderRing() {
	assertEquals("bg bg bg bg | bg bg", diagonal(region(0)));
	assertEquals("fg fg fg bg | fg fg", diagonal(region(5)));
	// Type 3 draws three dark lines top-left and bright ones bottom-right, and type 4 reverses
	// them.
	assertEquals("dark dark dark bg | bright bright", diagonal(region(3)));
	assertEquals("bright bright bright bg | dark dark", diagonal(region(4)));
	// Types 1 and 2 switch shade between the second and third line.
	assertEquals("dark dark bright bg | bright bright", diagonal(region(1)));
	assertEquals("bright bright dark bg | dark dark", diagonal(region(2)));
	// Types 6 and 7 draw lines with a BG gap between them.
	assertEquals("bright bg dark bg | dark bg", diagonal(region(6)));
	assertEquals("dark bg bright bg | bright bg", diagonal(region(7)));
	// the outermost line of a control border is shaded from BG.darker(), whose brighter is BG
	assertEquals("deep dark dark bg | bg bright", diagonal(region(8)));
	assertEquals("bg bright bright bg | deep dark", diagonal(region(9)));

	ChartRegion r = region(3);
	r.setBorderWidth(1);
	// With width 1 only the outermost line is drawn.
	assertEquals("dark bg bg bg | bright bg", diagonal(r));
	// The region's own background replaces the chart's.
	r.setBackground(Color.blue);
	r.setBorderType(0);
	assertEquals("blue blue blue blue | blue blue", diagonal(r));
	r.setTransparent(true);
	// A transparent region leaves the white image untouched.
	assertEquals("white white white white | white white", diagonal(r));
    }

    @Test
    public void hiddenOrDetachedRegionsDrawNothing() {
	ChartRegion r = region(5);
	r.setIsShowing(false);
	assertEquals("white white white white | white white", diagonal(r));
	// Even opaque, bordered and sized, a region built without a chart draws nothing.
	ChartRegion detached = new ChartRegion();
	detached.setBackground(Color.blue);
	detached.setTransparent(false);
	detached.reshape(0, 0, 20, 20);
	detached.setBorderType(5);
	detached.setBorderWidth(2);
	assertEquals("white white white white | white white", diagonal(detached));
    }
}

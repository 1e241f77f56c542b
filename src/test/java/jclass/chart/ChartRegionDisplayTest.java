/*
 * Puts a chart in a packed JFrame before each test and checks, on the event dispatch thread, how
 * region changes reach the chart. CountingChart counts invalidate, validate and repaint calls and
 * the graphics contexts still open, and counts() returns and resets them. The display helper makes
 * the frame visible and waits for the screen to settle; the last test then reads pixels from both
 * the offscreen image and the screen through a Robot.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.DebugGraphics;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs that need a chart shown in a window; run under a (virtual) X display.
 */
public class ChartRegionDisplayTest {

    static class CountingChart extends JCChart {
	int invalidated, validated, repainted, graphicsOpen;
	Graphics counted(Graphics g) {
	    if (g == null)
		return null;
	    // Each context is wrapped so that disposing it lowers the count again; a null context
	    // passes through uncounted.
	    graphicsOpen++;
	    return new DebugGraphics(g) {
		public void dispose() { graphicsOpen--; super.dispose(); }
	    };
	}
	public Graphics getGraphics() { return counted(super.getGraphics()); }
	public Graphics getDoubleBufferGraphics() { return counted(super.getDoubleBufferGraphics()); }
	public void invalidate() { invalidated++; super.invalidate(); }
	public void validate() { validated++; super.validate(); }
	public void repaint() { repainted++; super.repaint(); }
	String counts() {
	    // Read as invalidated/validated/repainted; resetting means each assertion sees only the
	    // calls made since the one before.
	    String s = invalidated + "/" + validated + "/" + repainted;
	    invalidated = validated = repainted = 0;
	    return s;
	}
    }

    interface Job { void run() throws Exception; }

    JFrame frame;
    CountingChart chart;
    Robot robot;

    static void onEdt(Job job) throws Exception {
	try {
	    SwingUtilities.invokeAndWait(() -> {
		try { job.run(); } catch (Exception e) { throw new RuntimeException(e); }
	    });
	} catch (InvocationTargetException e) {
	    // Assertion failures inside a job arrive as Errors and are rethrown as they are; any other
	    // cause is wrapped in an AssertionError so that the test fails with it.
	    throw (Error) (e.getCause() instanceof Error ? e.getCause() : new AssertionError(e.getCause()));
	}
    }

    @Before
    public void showChart() throws Exception {
	robot = new Robot();
	onEdt(() -> {
	    frame = new JFrame();
	    chart = new CountingChart();
	    chart.setPreferredSize(new Dimension(200, 150));
	    chart.setBackground(Color.white);
	    frame.add(chart);
	    // pack makes the frame, and so the chart, displayable without showing it.
	    frame.pack();
	});
    }

    void display() throws Exception {
	onEdt(() -> frame.setVisible(true));
	robot.waitForIdle();
	robot.delay(300);
	// Waiting twice around a delay lets the window map and finish its first paint before counting
	// starts.
	robot.waitForIdle();
    }

    @After
    public void closeChart() throws Exception {
	onEdt(() -> frame.dispose());
    }

    @Test
    public void changesAreRecordedAndPassedToTheOwner() throws Exception {
	onEdt(() -> {
	    JCChart loose = new JCChart();
	    ChartRegion outer = new ChartRegion(loose);
	    ChartRegion inner = new ChartRegion(outer);
	    assertFalse(outer.getChanged(8));
	    inner.setLeft(4);
	    // setLeft records both bits 2 and 8, and the owning region gets the same.
	    assertTrue(inner.getChanged(10));
	    assertTrue(outer.getChanged(10));
	    // A nested region locks on the chart's tree lock; a region with no owner locks on itself.
	    assertSame(loose.getAWTLock(), inner.getRegionLock());
	    ChartRegion detached = new ChartRegion();
	    assertSame(detached, detached.getRegionLock());

	    // a chart that is not displayable is not touched
	    frame.remove(chart);
	    ChartRegion r = new ChartRegion(chart);
	    chart.counts();
	    r.setBackground(Color.red);
	    assertTrue(r.getChanged(2));
	    assertEquals("0/0/0", chart.counts());
	});
    }

    @Test
    public void changesLayOutAndRepaintTheShownChart() throws Exception {
	display();
	onEdt(() -> {
	    ChartRegion r = new ChartRegion(chart);
	    ChartRegion inner = new ChartRegion(r);
	    chart.counts();
	    r.setBackground(Color.red);
	    assertEquals("1/1/1", chart.counts());
	    inner.setTop(3);
	    assertEquals("1/1/1", chart.counts());
	    r.setBorderType(4);
	    assertEquals("1/1/1", chart.counts());
	    r.setBorderWidth(5);
	    assertEquals("1/1/1", chart.counts());

	    chart.setIsBatched(true);
	    r.setFont(chart.getFont().deriveFont(20f));
	    r.setWidth(40);
	    // While batched, each change only invalidates: two changes give two invalidations.
	    assertEquals("2/0/0", chart.counts());
	    chart.setIsBatched(false);
	    assertEquals("0/1/1", chart.counts());

	    r.hide();
	    assertFalse(r.getIsShowing());
	    // Hiding invalidates and validates once and repaints twice; hiding an already hidden
	    // region does nothing.
	    assertEquals("1/1/2", chart.counts());
	    r.hide();
	    assertEquals("0/0/0", chart.counts());
	    r.show();
	    assertTrue(r.getIsShowing());
	    assertEquals("1/1/2", chart.counts());
	});
    }

    @Test
    public void repaintDrawsTheRegionOnTheChart() throws Exception {
	display();
	ChartRegion[] regions = new ChartRegion[2];
	onEdt(() -> {
	    for (int i = 0; i < 2; i++) {
		regions[i] = new ChartRegion(chart);
		regions[i].setTransparent(false);
		regions[i].setBorderWidth(0);
		// Region 0 covers x 10 to 59 and region 1 covers x 110 to 159, both at y 10 to 49.
		regions[i].reshape(10 + 100 * i, 10, 50, 40);
	    }
	    regions[0].setBackground(Color.red);
	    regions[1].setBackground(Color.blue);
	});
	// the chart repaints itself after these changes; draw the regions once that is done
	robot.waitForIdle();
	onEdt(() -> {
	    regions[0].repaint();
	    // Region 0 is drawn while the chart is not double buffered and region 1 after, so only
	    // region 1 goes through the offscreen image.
	    chart.setDoubleBuffered(true);
	    regions[1].repaint();
	    Toolkit.getDefaultToolkit().sync();
	    assertEquals(0, chart.graphicsOpen);
	});
	BufferedImage copy = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
	copy.getGraphics().drawImage(chart.getDoubleBufferImage(), 0, 0, null);
	assertEquals(Color.blue.getRGB(), copy.getRGB(130, 30));
	// Point 130,30 lies in region 1; region 0's red never reached the buffer.
	assertNotEquals(Color.red.getRGB(), copy.getRGB(30, 30));

	robot.waitForIdle();
	Point p = chart.getLocationOnScreen();
	assertEquals(Color.red, robot.getPixelColor(p.x + 30, p.y + 30));
	assertEquals(Color.blue, robot.getPixelColor(p.x + 130, p.y + 30));
	// x 170 lies to the right of region 1, which ends at 159.
	assertNotEquals(Color.blue, robot.getPixelColor(p.x + 170, p.y + 30));
    }
}

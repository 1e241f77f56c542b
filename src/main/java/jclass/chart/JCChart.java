/*
 * Holds the text parameters that regions load from, the lock that regions synchronize on, and the
 * batching flag and offscreen image used when regions report changes or draw. Parameters live in a
 * Hashtable keyed by full name, such as region.width. The double buffer image is made lazily at
 * the component's current size and remade when the size changes; it stays null while the component
 * is not displayable or has no area, so callers must handle a null graphics.
 */
package jclass.chart;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclass.util.JCUtilConverter;

/**
 * The chart control: the Swing component that chart regions are drawn on and report their
 * changes to. Its background, foreground and font are the ones regions inherit.
 */
public class JCChart extends JComponent {

    /*--------------------------------------------------------------------------*
     * Private fields
     *--------------------------------------------------------------------------*/

    static final JCUtilConverter	converter	= new JCUtilConverter();
    /**
     * The chart's parameters, as the PARAM tags of an applet page would hand them in.
     */
    Hashtable<String, String>		params		= new Hashtable<String, String>();
    /**
     * Written under the tree lock in setIsBatched but read without it in getIsBatched.
     */
    boolean				isBatched	= false;
    /**
     * Not serialized; the next call to getDoubleBufferImage makes it again.
     */
    transient Image			doubleBufferImage = null;

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Returns the lock that chart regions synchronize on: the component's tree lock.
     *
     * @return the AWT tree lock
     **/
    public Object getAWTLock() {
	// Regions that lock on this serialize their changes with the AWT layout and painting of the
	// component tree.
	return getTreeLock();
    }

    /**
     * Returns the converter that reads parameter text.
     *
     * @return the converter shared by all charts
     **/
    public static JCUtilConverter getConverter() {
	return converter;
    }

    /**
     * Returns whether the chart is double buffered.
     *
     * @return the component's isDoubleBuffered()
     **/
    public boolean getDoubleBuffer() {
	return isDoubleBuffered();
    }

    /**
     * Returns a new graphics context on the double buffer image, which the caller disposes.
     *
     * @return the graphics, or null while the chart can make no image
     * @see #getDoubleBufferImage()
     **/
    public Graphics getDoubleBufferGraphics() {
	Image image = getDoubleBufferImage();
	// Each call makes a new context that the caller must dispose.
	return image == null ? null : image.getGraphics();
    }

    /**
     * Returns the offscreen image of the chart's size, made again when the size changes.
     *
     * @return the image, or null while the chart can make none
     **/
    public Image getDoubleBufferImage() {
	synchronized (getAWTLock()) {
	    int w = getWidth(), h = getHeight();
	    if (doubleBufferImage != null && doubleBufferImage.getWidth(null) == w
		&& doubleBufferImage.getHeight(null) == h)
		return doubleBufferImage;
	    // Component.createImage also gives null while the chart is not displayable, so a chart not
	    // yet shown gets null and the next call tries again.
	    doubleBufferImage = (w > 0 && h > 0) ? createImage(w, h) : null;
	    return doubleBufferImage;
	}
    }

    /**
     * Returns whether changes are batched.
     *
     * @return true while changes only invalidate the chart
     * @see #setIsBatched(boolean)
     **/
    public boolean getIsBatched() {
	return isBatched;
    }

    /**
     * Returns the value of a parameter.
     *
     * @param name the name of the parameter
     * @return the value, or null when the parameter is absent
     **/
    public String getParam(String name) {
	return params.get(name);
    }

    /**
     * Stands in for the AWT peer, which Java 9 and later no longer hand out: non-null exactly
     * while the chart is displayable.
     *
     * @return the window that holds the chart while it is displayable, else null
     **/
    public Component getPeer() {
	// For a chart added to a packed JFrame this is the frame; removing the chart from the frame
	// makes this null.
	return isDisplayable() ? SwingUtilities.getWindowAncestor(this) : null;
    }

    /**
     * Sets whether changes are batched. While batched, region changes only invalidate the
     * chart; ending a batch validates and repaints it.
     *
     * @param batched true to start a batch, false to end it
     **/
    public void setIsBatched(boolean batched) {
	synchronized (getAWTLock()) {
	    // Returning on an unchanged flag means that ending a batch twice validates and repaints
	    // only once; validate and repaint run outside the lock.
	    if (isBatched == batched)
		return;
	    isBatched = batched;
	}
	if (!batched) {
	    validate();
	    repaint();
	}
    }

    /**
     * Sets the value of a parameter.
     *
     * @param name the name of the parameter
     * @param value the value, or null to remove the parameter
     **/
    public void setParam(String name, String value) {
	// Hashtable rejects null values, so null has to remove the entry instead.
	if (value == null)
	    params.remove(name);
	else
	    params.put(name, value);
    }
}

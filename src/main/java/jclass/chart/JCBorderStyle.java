/*
 * Draws a region's border as nested one-pixel rectangles, one per unit of width, shading each by
 * the border type, and forwards every real change of type or width to the owning region as a
 * layout change. Type 0 draws nothing; 1 and 2 etch a groove or a ridge, 3 is sunken and 4 raised,
 * 5 is plain, 6 and 7 are frames, and 8 and 9 are control borders with a deeper outer line.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * The border of a chart region: its type, one of <code>ChartRegion.border_values</code>,
 * and its width in pixels.
 */
public class JCBorderStyle implements Serializable {

    /*--------------------------------------------------------------------------*
     * Private fields
     *--------------------------------------------------------------------------*/

    ChartRegion		region;
    int			type		= 0;
    int			width		= 0;

/*--------------------------------------------------------------------------*
 * Constructors
 *--------------------------------------------------------------------------*/

    /**
     * Constructs a border of type None and width 0 for a region.
     *
     * @param region the region that owns the border and is told of its changes
     **/
    public JCBorderStyle(ChartRegion region)
    {
	this.region = region;
    }

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Draws the border just inside a rectangle.
     *
     * @param g graphics object on which to draw
     * @param x the left of the rectangle
     * @param y the top of the rectangle
     * @param w the width of the rectangle
     * @param h the height of the rectangle
     * @param bg the color the 3-D shades are made from; null for the current color
     * @param fg the color of a Plain border; null for the current color
     **/
    public void draw(Graphics g, int x, int y, int w, int h, Color bg, Color fg) {
	if (type == 0)
	    return;
	Color base = (bg == null) ? g.getColor() : bg;
	// draw3DRect makes its light and dark edges from the current color, and this color is left set
	// on g after drawing.
	g.setColor(type == 5 && fg != null ? fg : base);
	for (int i = 0; i < width; i++) {
	    // Pass i insets the rectangle by i on each side; the -1 is needed because drawRect covers
	    // width plus one pixels. For x 0, w 50 and width 3 the passes span 0-49, 1-48 and 2-47.
	    int rx = x + i, ry = y + i, rw = w - 2 * i - 1, rh = h - 2 * i - 1;
	    // The outer half: with width 4 passes 0 and 1, with width 5 passes 0 to 2. Etched_In sinks
	    // that half and raises the inner one; Etched_Out does the reverse.
	    boolean outer = (2 * i < width);
	    switch (type) {
	    case 5:	// Plain
		g.drawRect(rx, ry, rw, rh);
		break;
	    case 1:	// Etched_In: a groove
	    case 2:	// Etched_Out: a ridge
		g.draw3DRect(rx, ry, rw, rh, outer == (type == 2));
		break;
	    case 6:	// Frame_In
	    case 7:	// Frame_Out
		// Only the first and last lines are shaded and the middle ones are plain; with width 1
		// only the first line is drawn, raised for Frame_In.
		if (i == 0 || i == width - 1)
		    g.draw3DRect(rx, ry, rw, rh, (i == 0) == (type == 6));
		else
		    g.drawRect(rx, ry, rw, rh);
		break;
	    default:	// In, Out, Control_In, Control_Out
		if (i == 0 && type >= 8) {
		    // the outermost line of a control border takes a deeper shade
		    g.setColor(base.darker());
		    g.draw3DRect(rx, ry, rw, rh, type == 9);
		    g.setColor(base);
		}
		else
		    g.draw3DRect(rx, ry, rw, rh, type == 4 || type == 9);
	    }
	}
    }

    /**
     * Returns the type of the border.
     *
     * @return one of <code>ChartRegion.border_values</code>
     **/
    public int getType() {
	return type;
    }

    /**
     * Returns the width of the border.
     *
     * @return the width in pixels
     **/
    public int getWidth() {
	return width;
    }

    /**
     * Sets the type of the border, reporting a layout change to the region.
     *
     * @param newType one of <code>ChartRegion.border_values</code>
     **/
    public void setType(int newType) {
	synchronized (this) {
	    if (type == newType)
		return;
	    type = newType;
	}
	// The region is told after the lock is released, and only when the value really changed.
	region.setChanged(true, 2);
    }

    /**
     * Sets the width of the border, reporting a layout change to the region.
     *
     * @param newWidth the width in pixels
     **/
    public void setWidth(int newWidth) {
	synchronized (this) {
	    if (width == newWidth)
		return;
	    width = newWidth;
	}
	region.setChanged(true, 2);
    }
}

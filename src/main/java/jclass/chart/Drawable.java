package jclass.chart;

import java.awt.Graphics;

/**
 * An object that draws itself on a graphics context.
 */
public interface Drawable {

    /**
     * Draws the object.
     *
     * @param g graphics object on which to draw
     **/
    public void draw(Graphics g);
}

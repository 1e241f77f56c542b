package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Locale;

import jclass.util.JCUtilConverter;

/**
* The base class for chart regions. <I>Regions</I> are
* areas in the chart window with either an optional border around them, or a background color. <I>Regions</I>
* may be invisible; to make a <I>Region</I> visible, set its <code>isShowing</code> attribute to <code>true</code>.
*/

public class ChartRegion extends TrackChange implements Drawable, Serializable, HTMLHandler {

    /*--------------------------------------------------------------------------*
     * Fields
     *--------------------------------------------------------------------------*/

    protected boolean          transparent = true;

    /*--------------------------------------------------------------------------*
     * Private fields -- default values inserted below...
     *--------------------------------------------------------------------------*/

    JCBorderStyle		borderStyle		= null;
    /**
     * Insets are stored by reference and handed out as-is by getInsets, so a caller changing the
     * returned object alters layout without any change notification.
     */
    Insets                      insets                  = new Insets(0, 0, 0, 0);
    /**
     * Position and size start flagged as default, so reshape from layout may overwrite them until
     * a setter pins them by clearing the flag.
     */
    DerivedInt			left			= new DerivedInt(0, true);
    DerivedInt			top			= new DerivedInt(0, true);
    DerivedInt			width			= new DerivedInt(0, true);
    DerivedInt			height			= new DerivedInt(0, true);
    public static final String[] border_strings = { "None", "Etched_In", "Etched_Out", "In", "Out",
					        "Plain", "Frame_In", "Frame_Out", "Control_In", "Control_Out"};
    // Border type values, matching border_strings by position
    public static final int[] border_values = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    Font   font		 = null;

    /*--------------------------------------------------------------------------*
     * Private fields
     *--------------------------------------------------------------------------*/

    String		name		= null;
    Color		foreground	= null;
    Color		background	= null;
    JCChart		parent		= null;
    ChartRegion			parentRegion	= null;
    boolean			isShowing	= true;
    boolean			updateParent	= true;
    /**
     * Set when a default flag changes and read once by sizeChanged, which clears it.
     */
    boolean			dimIsDefaultChangedToTrue = false;
    boolean		inUpdate	= false;
    boolean                     needsRepaint    = true;
    /**
     * Transient, so it is null after deserialization; getNumberFormatter rebuilds it on first use.
     */
    private transient JCChartNumberFormat   numberFormatter = null;
    // Flag for number grouping (default is false)
    protected boolean groupingUsed = false;
    protected boolean numberLocalization = true;

/*--------------------------------------------------------------------------*
 * Constructors
 *--------------------------------------------------------------------------*/

    /**
     * Constructs a new <code>ChartRegion</code> with default values.
     **/
    public ChartRegion()
    {
    }

    /**
     * This constructor is used for nested regions.
     **/
    public ChartRegion(ChartRegion parent)
    {
	super();

        // A nested region shares the chart of its owning region, so the owner should already have
        // its chart set.
        setParentRegion(parent);
        if(parent != null)
            setParent(parent.getParent());

	// include room for the border on all sides
	setBorderWidth(3);
    }

    /**
     * This constructor is used for ChartRegions that
     * are direct children of the JCChart control.
     **/
    public ChartRegion(JCChart parent)
    {
	super();

	setParent(parent);

	// include room for the border on all sides
	setBorderWidth(3);
    }

/*--------------------------------------------------------------------------*
 * Methods: Drawable
 *--------------------------------------------------------------------------*/

    /**
     * This method provides the background or border for the chart region.
     *
     * @param g 		graphics object on which to draw
     * @see JCBorderStyle
     **/
    public void draw(Graphics g)
    {
        // Nothing is drawn for a hidden region, a missing graphics context, or a region not yet
        // attached to a chart.
        if(!isShowing)
            return;

        if(g == null)
            return;

        if(parent == null)
            return;

        // fill background unless we are transparent

        if(!transparent) {
            if( getBackground() == null)
                { if(parent!=null && parent.getBackground()!=null )
                        {
                          g.setColor(parent.getBackground());
                          g.fillRect(left.value, top.value, width.value, height.value);
                        }
                }
            else
                {
                g.setColor(getBackground());
                g.fillRect(left.value, top.value, width.value, height.value);

                }
         }


        // Draw border, if we have one...
        //
        if( borderStyle == null )
            return;
        // The border is drawn after the background fill so it lies on top of it; both colors fall
        // back to the chart's when unset.
        borderStyle.draw(g, left.value, top.value, width.value, height.value,
                         getBackground(), getForeground());
    }

    /**
     * This method returns the background color of the current <I>Region</I>.
     * If none is set, the background color of the parent chart is used.
     *
     * @return color of the background
     **/
    public Color getBackground() {
        // A region color of null means "inherit", so the result is null only when neither the
        // region nor a chart supplies one.
        return background == null ? (parent == null ? null : parent.getBackground()) : background;

    }

/*--------------------------------------------------------------------------*
 * Methods: <B>Border</B> Attributes
 *--------------------------------------------------------------------------*/

    public int getBorderType() {
        // Reading the border type creates a border style on first use, after which draw no longer
        // skips the border.
        if( borderStyle == null )
            borderStyle = new JCBorderStyle(this);
        return borderStyle.getType();
    }

    /**
     * This method gets the width of the border for this <I>Region</I>.
     *
     * @return returns the border width
     *
     **/
    public int getBorderWidth() {
        // Like getBorderType, this creates the border style if none exists yet.
        if( borderStyle == null )
            borderStyle = new JCBorderStyle(this);
        return  borderStyle.getWidth();
    }

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * This method gets the drawing area for this <I>Region</I>,
     * which is the area inside the border and insets.
     *
     * @return returns the drawing area in a rectangle
     **/
    public Rectangle getDrawingArea() {
        Rectangle rect = new Rectangle();
        getDrawingArea(rect);
        return rect;
    }

    /**
     * This method gets the drawing area for this <I>Region</I>,
     * which is the area inside the border and insets.
     *
     * @param rect returns the drawing area in this rectangle
     **/
    public void getDrawingArea(Rectangle rect) {
        // Example: left 10, border 3, insets 2 on each side, width 100 gives x = 15 and width 100
        // - (6 + 4) = 90; a region too small for its frame yields 0, never a negative size.
        int border = getBorderWidth();
	// Subtract border on each side
	// Ensure drawing area never goes below zero
	rect.reshape(border + insets.left + left.value,
		     border + insets.top + top.value,
		     Math.max(0, size().width - (2 * border + insets.left + insets.right)),
		     Math.max(0, size().height - (2 * border + insets.top + insets.bottom)));
    }

    /**
     * This method returns the font currently used by the <I>Region</I>.
     * @return the font used for the region text
     **/
    public Font getFont() {
        return font == null ? (parent == null ? null : parent.getFont()) : font;
    }

    /**
     * This method returns the foreground color currently used by the <I>Region</I>.
     * @return the foreground color
     **/
    public Color getForeground() {
        return foreground == null ? (parent == null ? null : parent.getForeground()) : foreground;
    }

    /**
     * Returns null while the region has no chart.
     */
    Graphics getGraphics() {
	if (parent == null)
	    return null;

	return parent.getGraphics();
    }

    /**
     * This method returns true if the grouping is used.
     * @return true if the grouping is used
     */
    public boolean getGroupingUsed () {
        return groupingUsed;
    }

    /**
     * Returns the total height of the <I>Region</I>
     * @return the height of the rectangular region
     * @see #setHeight(int)
     **/
    public int getHeight() {
        return height.value;
    }

    /**
     * This method returns true if the <B>height</B> attribute for this <I>Region</I>
     * is set to default.
     * @return returns true when the HeightIsDefault is set to true
     * @see #setHeightIsDefault(boolean)
     **/
    public boolean getHeightIsDefault() {
        return height.isDefault;
    }

    /**
     * Gets insets for the chart region.
     *
     * @return returns the <I>Inset</I>s objects associated with the <I>Region</I>
     * @see jclass.chart.ChartRegion#setInsets(Insets)
     **/
    public Insets getInsets() {
        return insets;
    }

    /**
     * This method returns true is the region is currently showing.
     * Use this method in conjunction with the <code>show()</code> and
     * <code>hide()</code> methods.
     *
     * @return return true if we are showing
     * @see jclass.chart.ChartRegion#setIsShowing(boolean)
     **/
    public boolean getIsShowing() {
        return isShowing;
    }

    /**
     * This method returns the left position of the region in pixels.
     *
     * @return returns the left of the region
     * @see #setLeft(int)
     **/
    public int getLeft() {
        return left.value;
    }

    /**
     * This method returns true if the <B>left</B> attribute for this <I>Region</I>
     * is set to default.
     * @return returns true when the <B>LeftIsDefault</B> is set to true
     * @see #setLeftIsDefault(boolean)
     **/
    public boolean getLeftIsDefault() {
        return left.isDefault;
    }

    /**
     * This method returns the name of the <I>Region</I>.
     * @return returns the name of the <I>Region</I>
     * @see #setName(String)
     **/
    public String getName() {
        return name;
    }

    /**
     * This method returns the number formatter used by the region.
     * @return returns the number formatter used by the region
     */
    public JCChartNumberFormat getNumberFormatter () {
        // Created lazily so that regions that never format numbers do not build a formatter.
        if (numberFormatter == null)
            numberFormatter = new JCChartNumberFormat(this);
        return numberFormatter;
    }

    /**
     * This method returns the NumberLocalization for this <I>Region</I>.
     * @return NumberLocalization for this <I>Region</I>
     * @see #setNumberLocalization(boolean)
     **/
    public boolean getNumberLocalization () {
        return numberLocalization;
    }

    /**
     * This method Returns the parent JCChart.
     * @return returns the parent JCChart
     * @see #setParent(JCChart)
     **/
    public JCChart getParent() {
        return parent;
    }

    /**
     * Returns the <code>ChartRegion</code> that owns this <code>ChartRegion</code>.
     * May return null if this <code>ChartRegion</code> does not have a parent.
     * @return returns parent ChartRegion
     * @see #setParentRegion(ChartRegion)
     **/
    public ChartRegion getParentRegion() {
        return parentRegion;
    }

    /**
     * Get the synchronizing lock for the region.
     *
     * @return returns the lock of the chart, or this region if it has no chart
     **/
    public Object getRegionLock() {
        // Locking on the chart's AWT lock serializes region updates with the chart; a detached
        // region can only lock itself.
        if(parent != null)
            return parent.getAWTLock();

        // We have no parent
        // Use ourselves

        return this;
    }

    /**
     * This method returns the top (in pixels) of the <I>Region</I>.
     * @return returns the top of the region
     * @see #setTop(int)
     **/
    public int getTop() {
        return top.value;
    }

    /**
     * This method returns true if the <B>top</B> attribute for this <I>Region</I>
     * is set to default.
     * @return returns true if <B>top</B> attribute for this <I>Region</I> is set to default
     * @see #setTopIsDefault(boolean)
     **/
    public boolean getTopIsDefault() {
        return top.isDefault;
    }

    /**
     * This method returns true if the region is transparent.
     * @return returns true if this <I>Region</I> is transparent
     * @see ChartRegion#setTransparent(boolean)
     **/
    public boolean getTransparent() {
        return transparent;
    }

    /**
     * This method returns the width of the <I>Region</I> in pixels.
     *
     * @return returns the width of the rectangular region
     * @see #setWidth(int)
     **/
    public int getWidth() {
        return width.value;
    }

    /**
     * This method indicates true if the width for this <I>Region</I> is set to default.
     * @return returns true if the WidthIsDefault is set to true
     * @see #setWidthIsDefault(boolean)
     **/
    public boolean getWidthIsDefault() {
        return width.isDefault;
    }

    /**
     * Hides region.
     *
     * @see #show()
     * @see #getIsShowing()
     **/
    public void hide() {
        // Hiding an already hidden region returns before the chart repaint.
        if(!isShowing) // Cut down on unnecessary repaint...
            return;

	setIsShowing(false);
        if(parent != null)
            parent.repaint();
    }

    /**
     * Gets insets for the chart region.
     *
     * @return returns the insets for the region
     * @see jclass.chart.ChartRegion#setInsets(Insets)
     **/
    public Insets insets() {
        return insets;
    }

    /**
     * This method checks the x-y point, and determines if it is in the drawing area of the region.
     * @param x	horizontal coordinate of the point
     * @param y	vertical coordinate of the point
     * @return returns true if the point is inside the drawing area
     **/
    public boolean inside(int x, int y) {
        // Only the drawing area counts, so points on the border or insets are reported as outside.
        return getDrawingArea().inside(x, y);
    }

    /**
     * This handles the individual region loading of parameters.
     *
     * @param path the path of the param
     * @param targetChart the target chart
     **/
    public void loadParams(String path, JCChart targetChart) {
        String paramValue = targetChart.getParam(path+".font");
        if( paramValue != null )
            setFont(JCChart.getConverter().toFont(paramValue));

        paramValue = targetChart.getParam(path+".foreground");
        if( paramValue != null )
            setForeground(JCChart.getConverter().toColor(paramValue));

        paramValue = targetChart.getParam(path+".background");
        if( paramValue != null )
            setBackground(JCChart.getConverter().toColor(paramValue));

        setGroupingUsed(JCChart.getConverter().toBoolean(targetChart.getParam(path+".groupingUsed"),
                                              getGroupingUsed()));
        setNumberLocalization(JCChart.getConverter().toBoolean(targetChart.getParam(path+".numberLocalization"),
                                              getNumberLocalization()));

        // A value of 0 is handled apart because setLeft returns early when the value is already 0
        // and would leave the default flag set; clearing it explicitly pins the position at 0.
        paramValue = targetChart.getParam(path+".left");
        if( paramValue != null ) {
            try {
                // Text that is not a plain integer throws here and the whole parameter is ignored,
                // leaving left unchanged.
                if( Integer.valueOf(paramValue).intValue() == 0 ) {
                    setLeft(0);
                    setLeftIsDefault(false);
                }
                else {
                    // Non-zero values go through the converter with the current left as the
                    // fallback.
                    setLeft(JCChart.getConverter().toInt(paramValue,getLeft()));
                }
            } catch (NumberFormatException nfe) {}
        }

        // Same zero handling as for left.
        paramValue = targetChart.getParam(path+".top");
        if( paramValue != null ) {
            try {
                if( Integer.valueOf(paramValue).intValue() == 0 ) {
                    setTop(0);
                    setTopIsDefault(false);
                }
                else {
                    setTop(JCChart.getConverter().toInt(paramValue,getTop()));
                }
            } catch (NumberFormatException nfe) {}
        }

        // Same zero handling as for left.
        paramValue = targetChart.getParam(path+".width");
        if( paramValue != null ) {
            try {
                if( Integer.valueOf(paramValue).intValue() == 0 ) {
                    setWidth(0);
                    setWidthIsDefault(false);
                }
                else {
                    setWidth(JCChart.getConverter().toInt(paramValue,getWidth()));
                }
            } catch (NumberFormatException nfe) {}
        }

        // Same zero handling as for left.
        paramValue = targetChart.getParam(path+".height");
        if( paramValue != null ) {
            try {
                if( Integer.valueOf(paramValue).intValue() == 0 ) {
                    setHeight(0);
                    setHeightIsDefault(false);
                }
                else {
                    setHeight(JCChart.getConverter().toInt(paramValue,getHeight()));
                }
            } catch (NumberFormatException nfe) {}
        }

        // The names in border_strings map by position to border_values; an absent or unknown name
        // keeps the current type.
        setBorderType(JCChart.getConverter().toEnum(targetChart.getParam(path+".borderType"),
                                                path+" border type",
                                                border_strings,
                                                border_values,
                                                getBorderType()));

        // Absent parameters keep the current width, so loading never resets a value the file does
        // not mention.
        setBorderWidth(JCChart.getConverter().toInt(targetChart.getParam(path+".borderWidth"),
                                                           getBorderWidth()));

        setIsShowing(JCChart.getConverter().toBoolean(targetChart.getParam(path+".isShowing"),
                                                      getIsShowing()));

        // A missing insets parameter keeps the current insets object.
        setInsets(JCChart.getConverter().toInsets(targetChart.getParam(path+".insets"), getInsets()));
    }

    /**
     * This method is used to determine the top-left location of the chart region.
     * @return returns the top left location
     * @see #setLeft(int)
     * @see #setTop(int)
     **/
    public Point location() {
	return new Point(left.value, top.value);
    }

    /**
     * Move the chart region to the chart coordinates x,y.
     * Only coordinates that are still set to default are changed.
     *
     * @param x The x position to move the chart region to
     * @param y The y position to move the chart region to
     **/
    public void move(int x, int y) {
	// Size is passed unchanged, and reshape still ignores any coordinate whose default flag is
	// cleared.
	reshape(x, y, width.value, height.value);
    }

    /**
     * This method returns the preferred size of the region.
     * @return returns new dimension object that specifies the preferred size
     * @see ChartRegion#size()
     **/
    public Dimension preferredSize() {
	Dimension d = new Dimension();

	/* If size was manually set, take it into account */
        int border = getBorderWidth();
        // Example: with default width, border 3 and insets 2 left and right, the preferred width
        // is 6 + 4 = 10; an explicit width is used as given, without adding border or insets.
        if( !width.isDefault )
	    d.width += width.value;
	else
	    d.width = 2*border + insets.left + insets.right;
        if( !height.isDefault )
	    d.height += height.value;
	else
	    d.height += 2*border + insets.top + insets.bottom;

	return d;
    }

    /**
     * Recalculates the region; does nothing by default.
     **/
    public void recalc() {
    }

    /**
     * This method is used to repaint the <I>Region</I>.
     **/
    public void repaint() {
	// A nested region repaints through its owner, so the outermost region redraws everything
	// inside it.
	if( parentRegion != null ) {
	    parentRegion.repaint();
	}
	else if( parent != null ) {
	    Graphics g = null;
	    Image bufferImage = null;

	    // With double buffering the region is drawn into the offscreen image first and then copied
	    // to the screen.
	    if( parent.getDoubleBuffer() ) {
		g = parent.getDoubleBufferGraphics();
		bufferImage = parent.getDoubleBufferImage();
	    }
	    // If no buffer graphics exist, drawing goes straight to the chart's graphics.
	    if( g == null ) {
		g = parent.getGraphics();
		// Without any graphics context the whole chart is asked to repaint instead.
		if( g == null ) { // still null
		    parent.repaint();
		    return;
		}
	    }
            Rectangle rect = new Rectangle(left.value,top.value,
                                          width.value,height.value);
	    // Clipping keeps draw from touching pixels outside this region.
	    g.clipRect(rect.x, rect.y, rect.width, rect.height);
	    draw(g);
	    g.dispose();
	    // The whole buffer image is drawn at the origin, but the clip limits the copy to this
	    // region's rectangle.
	    if( bufferImage != null ) {
		g = parent.getGraphics();
		if( g != null ) {
		    g.clipRect(rect.x, rect.y, rect.width, rect.height);
		    g.drawImage(bufferImage, 0, 0, null);
		    g.dispose();
		}
	    }
	}
    }

    /**
     * Sets the position and size of the region; only the attributes
     * that are still set to default are changed.
     *
     * @param x the x position
     * @param y the y position
     * @param width the chart region width to set
     * @param height the chart region height to set
     **/
    public void reshape(int x, int y, int width, int height) {
        // Only values still flagged as default take layout positions; explicitly set values are
        // kept.
        if( left.isDefault )
            left.value = x;
        if( top.isDefault )
            top.value = y;
        if( this.width.isDefault )
            this.width.value = width;
        if( this.height.isDefault )
            this.height.value = height;
    }

    /**
     * This method resizes the chart region, adding the insets to the
     * given width and height.
     *
     * @param width the chart region width to set
     * @param height the chart region height to set
     * @see #size()
     **/
    public void resize(int width, int height) {
	// Example: resize(100, 50) with insets of 5 on all sides requests a size of 110 x 60.
	reshape(left.value, top.value,
		width + insets.left + insets.right,
		height + insets.top + insets.bottom);
    }

    /**
     * Allow the HTMLSaveDriver to tell ChartRegion to save its specific parameters.
     **/
    public void saveParams(String path, HTMLSaveDriver saveDriver) {
        // A freshly built region supplies the defaults, so values equal to them can be omitted by
        // the save driver.
        ChartRegion defaultRegion = new ChartRegion();

        // Header, footer and title are recognized by substring anywhere in the path, so any path
        // containing one of these words counts.
        boolean isHeader = ((path.indexOf("footer") >= 0) ||
                            (path.indexOf("header") >= 0) ||
                            (path.indexOf("title") >= 0));

        boolean isLegend = (path.indexOf("legend") >= 0);

        // Save size parameters that are not default
        if(!left.isDefault) {
            // Position and size are written only when pinned; default values come from layout and
            // are not saved.
            saveDriver.writeParam(path+".left",getLeft());
        }
        if(!top.isDefault) {
            saveDriver.writeParam(path+".top",getTop());
        }
	if(!height.isDefault) {
            saveDriver.writeParam(path+".height",getHeight());
        }
        if(!width.isDefault) {
            saveDriver.writeParam(path+".width",getWidth());
        }

        // save groupingUsed (default)
        saveDriver.writeParam(path+".groupingUsed", defaultRegion.getGroupingUsed(), getGroupingUsed());
        // save numberLocalization (default)
        saveDriver.writeParam(path+".numberLocalization", defaultRegion.getNumberLocalization(), getNumberLocalization());


        // isShowing is not saved for headers, footers, titles and legends
        if( !isHeader && !isLegend ) {
            // For headers, footers, titles and legends isShowing is never written, so loading
            // leaves their visibility unchanged.
            saveDriver.writeParam(path+".isShowing", defaultRegion.getIsShowing(), getIsShowing());
        }

        // save BorderStyle params
        saveDriver.writeParam(path+".borderType", JCUtilConverter.fromEnum(defaultRegion.getBorderType(),border_strings,border_values),
                             JCUtilConverter.fromEnum(getBorderType(),border_strings,border_values));
        saveDriver.writeParam(path+".borderWidth", defaultRegion.getBorderWidth(), getBorderWidth());

        // save font, foreground, background params always
        saveDriver.writeParam(path+".font",font);
        // Raw fields are written, not the getters, so colors inherited from the chart are not
        // saved as region values.
        saveDriver.writeParam(path+".foreground",foreground);
        saveDriver.writeParam(path+".background",background);

        // Insets are not saved for headers, footers and titles
        if(!isHeader)
            saveDriver.writeParam(path+".insets", defaultRegion.getInsets(), getInsets());
    }

    /**
     * Sets the background color of the <I>Region</I>.
     * The default color is null, meaning use the parent chart's background color.
     *
     * @param color the color to be used for background
     * @see #getBackground()
     **/
    public void setBackground(Color color) {
	synchronized (this) {
            // Colors are compared by identity, so an equal but distinct Color object still counts
            // as a change.
            if (color == background)
		return;
	    background = color;
	}
	setChanged(true, 2);
    }

    /**
     * Sets the style of the border to use.
     *
     * @param borderType The type of border to set, one of <code>border_values</code>.
     * @see JCBorderStyle
     **/
    public void setBorderType(int borderType) {
	JCBorderStyle bs;
	// Only creating the style is locked; setType runs outside the lock on the captured reference.
	synchronized (this) {
	    if( borderStyle == null )
		borderStyle = new JCBorderStyle(this);
	    bs = borderStyle;
	}
	bs.setType(borderType);
    }

    /**
     * This method is used to set the border width of the region.
     * @param borderWidth the border width
     * @see #getBorderWidth()
     **/
    public void setBorderWidth(int borderWidth) {
        JCBorderStyle bs;
        synchronized (this) {
            if( borderStyle == null )
                borderStyle = new JCBorderStyle(this);
            bs = borderStyle;
        }
        bs.setWidth(borderWidth);
    }

    /**
     * Sets whether some aspect of the object changed, propagating the change
     * to the parent region and updating the parent chart.
     *
     * @param changed true if there was a change
     * @param flag the kind of change
     * @see TrackChange
     */
    public void setChanged(boolean changed, int flag) {

	// Changes are propagated only when the changed state differs or this flag is not yet recorded,
	// so repeated identical changes stop here.
	if (changed != getChanged() || ! getChanged(flag) ) {
            if( parentRegion != null )
                parentRegion.setChanged(changed, flag, false);
	    super.setChanged(changed,flag);
	}

	// Update the parent JCChart if necessary...

	if (changed && parent != null) {
	    // Runs for every change set to true, even one already recorded, as long as a chart is
	    // attached.
	    if (updateParent == true) {
		updateParent(flag);
	    }
	}
    }

    /**
     * Passes the change up the whole owner chain, always with check_edge false for the owners.
     */
    public void setChanged(boolean changed, int flag, boolean check_edge) {
        if( parentRegion != null )
            parentRegion.setChanged(changed, flag, false);
	super.setChanged(changed, flag, check_edge);
    }

    /**
     * Set the Font to be used by the <I>Region</I>. The default is null,
     * meaning use the parent chart's font.
     *
     * @param newFont font to be used for this Region
     * @see #getFont()
     **/
    public void setFont(Font newFont) {
	synchronized (this) {
            if (newFont == font)
		return;
	    font = newFont;
	}
	setChanged(true, 2);
    }

    /**
     * Sets the foreground color of the <I>Region</I>.
     * The default color is null, meaning use the parent chart's foreground color.
     *
     * @param color the color to be used for foreground
     * @see #getForeground()
     **/
    public void setForeground(Color color) {
	synchronized (this) {
            if (color == foreground)
		return;
	    foreground = color;
	}
	setChanged(true, 2);
    }

    /**
     * This is used to set whether number grouping is used (default is false).
     *
     * @param grouping specifies the number grouping state
     */
    public void setGroupingUsed (boolean grouping) {
        if( groupingUsed == grouping ) {
            return;
        }
        groupingUsed = grouping;
        setChanged(true, 2);
    }

    /**
     * Sets the height attribute for the <I>Region</I>.
     * @param value height value in pixels
     * @see jclass.chart.ChartRegion#getHeight()
     **/
    public void setHeight(int value) {
	synchronized (this) {
            // An equal value returns early and does not clear the default flag; loadParams relies
            // on this when handling zero.
            if (height.value == value)
		return;
	    height.value = value;
	    // Any explicit height pins it against later reshape calls.
	    height.isDefault = false;
	}
	setChanged(true, 2);
    }

    /**
     * This method is used to set the state of HeightIsDefault.
     * @param isDefault a boolean
     * @see #getHeightIsDefault()
     **/
    public void setHeightIsDefault(boolean isDefault) {
	synchronized (this) {
            if (height.isDefault == isDefault)
		return;
	    height.isDefault = isDefault;
	    // Passing false also clears a pending sizeChanged report left by an earlier change.
	    dimIsDefaultChangedToTrue = isDefault;
	}
	setChanged(true, 2);
    }

    /**
     * Sets insets for the <I>Region</I>.
     * If nothing is specified, Insets defaults to 0.
     * @param newInsets new insets for the region
     * @see #getInsets()
     **/
    public void setInsets(Insets newInsets) {
	// The object is stored as given, with no copy and no equality check, so every call reports a
	// change.
	this.insets = newInsets;
	setChanged(true, 2);
    }

    /**
     * Set whether the <I>Region</I> is showing at present or not.
     * @param state a boolean
     * @see #show()
     * @see #hide()
     **/
    public void setIsShowing(boolean state) {
	synchronized (this) {
            if (isShowing == state)
		return;
	    isShowing = state;
	}
	setChanged(true, 2);
    }

    /**
     * Set the <I>Region's</I> left (in pixels).
     * @param value a value in pixels
     * @see jclass.chart.ChartRegion#getLeft()
     **/
    public void setLeft(int value) {
	synchronized (this) {
            if (left.value == value)
		return;
	    left.value = value;
	    left.isDefault = false;
	}
	// Position setters pass flag 10, which carries bit 8 besides bit 2; updateParent treats either
	// bit as needing layout.
	setChanged(true, 10);
    }

    /**
     * This method is used to set the state of LeftIsDefault for the <I>Region</I>.
     * @param isDefault a boolean
     **/
    public void setLeftIsDefault(boolean isDefault) {
	synchronized (this) {
            if (left.isDefault == isDefault)
		return;
	    left.isDefault = isDefault;
	    // See setHeightIsDefault: false here also drops a pending sizeChanged report.
	    dimIsDefaultChangedToTrue = isDefault;
	}
	setChanged(true, 10);
    }

    /**
     * Sets the name for the <I>Region</I>.
     * @param newName a string containing the name of the <I>region</I>
     * @see #getName()
     **/
    public void setName(String newName) {
	synchronized (this) {
	    name = newName;
	}
    }

    /**
     * This method is used to set the NumberFormatterLocale for this region.
     * @param locale a Locale
     **/
    public void setNumberFormatterLocale(Locale locale) {
        getNumberFormatter().setNumberFormatterLocale(locale);
        setChanged(true, 2);
    }

    /**
     * This method is used to set the NumberLocalization for this region.
     * @param localization a value to set the NumberLocalization
     * @see #getNumberLocalization()
     **/
    public void setNumberLocalization (boolean localization) {
        if( numberLocalization == localization ) {
            return;
        }
        numberLocalization = localization;
    }

    /**
     * This method sets the parent <I>JCChart</I> for the region.
     * @param newParent a JCChart object specifying the parent
     * @see #getParent()
     **/
    public void setParent(JCChart newParent) {
	synchronized (this) {
	    parent = newParent;
	}
    }

    /**
     * Sets the ChartRegion that "owns" this <code>ChartRegion</code>.
     * @param parentRegion a chart region to set as the parent
     * @see #getParentRegion()
     **/
    public void setParentRegion(ChartRegion parentRegion) {
        this.parentRegion = parentRegion;
    }

    /**
     * This method sets the top of the <I>Region</I>, in pixels.
     *
     * @param value a value in pixels
     *
     * @see jclass.chart.ChartRegion#getTop()
     **/
    public void setTop(int value) {
	synchronized (this) {
            if (top.value == value)
		return;
	    top.value = value;
	    top.isDefault = false;
	}
	setChanged(true, 10);
    }

    /**
     * This method is used to set the state of topIsDefault for the region.
     * @param isDefault a boolean
     * @see #getTopIsDefault()
     **/
    public void setTopIsDefault(boolean isDefault) {
	synchronized (this) {
            if (top.isDefault == isDefault)
		return;
	    top.isDefault = isDefault;
	    dimIsDefaultChangedToTrue = isDefault;
	}
	setChanged(true, 10);
    }

    /**
     * This method sets whether the <B>Region</B> is transparent.
     * Transparent <B>Regions</B> do not fill their background.
     **/
    public void setTransparent(boolean transparent) {
	this.transparent = transparent;
    }

    /**
     * This is used to set the total width of the <I>Region</I>.
     * @param value a value in pixels
     **/
    public void setWidth(int value) {
	synchronized (this) {
            if (width.value == value)
		return;
	    width.value = value;
	    width.isDefault = false;
	}
	setChanged(true, 2);
    }

    /**
     * This method sets the default flag for the region's width.
     * @param isDefault a boolean
     **/
    public void setWidthIsDefault(boolean isDefault) {
	synchronized (this) {
            if (width.isDefault == isDefault)
		return;
	    width.isDefault = isDefault;
	    // See setHeightIsDefault: false here also drops a pending sizeChanged report.
	    dimIsDefaultChangedToTrue = isDefault;
	}
	setChanged(true, 2);
    }

    /**
     * Unhides region.
     * Use getIsShowing() to check whether the region is currently showing.
     **/
    public void show() {
	// Unlike hide, this always repaints the chart, even when the region was already showing.
	setIsShowing(true);
	if (parent != null)
	    parent.repaint();
    }

    /**
     * This method returns the total size of the region, including space
     * for the border.
     * @return returns a dimension object that specifies the region size
     * @see #location()
     **/
    public Dimension size() {
	return new Dimension(width.value, height.value);
    }

    /**
     * Returns true once after a size attribute was set to default, otherwise
     * whether the position or size differs.
     */
    public boolean sizeChanged() {
	if (dimIsDefaultChangedToTrue) {
	    // The flag is cleared so a reset to default is reported to only one caller.
	    dimIsDefaultChangedToTrue = false;
	    return true;
	}

	if (getLeft() != location().x || getTop() != location().y
	    || getWidth() != size().width
	    || getHeight() != size().height) {
	    return true;
	}
	else {
	    return false;
	}
    }

    /*--------------------------------------------------------------------------*
     * Methods:  for parent notification
     *--------------------------------------------------------------------------*/

    /**
     * Notifies the parent control that some aspect of the graph changed.
     */
    public void updateParent(int flag) {
        JCChart thisParent = getParent();
	// Without a peer the chart is not displayed, so layout and repaint are skipped.
	if (thisParent == null || thisParent.getPeer() == null) return;

	// Bits 2 and 8 require invalidating the chart's layout; bit 1 alone asks only for a repaint.
	if ((flag & 2) > 0 || (flag & 8) > 0) {
	    synchronized (getRegionLock()) {
		thisParent.invalidate();
		// While the chart is batched the layout is only invalidated; validating and repainting
		// happen after the batch.
		if( thisParent.getIsBatched() == false ) {
		    thisParent.validate();
		    if (thisParent.getPeer() != null) {
			thisParent.repaint();
		    }
		}
	    }
	}
	else if ((flag & 1) > 0) {
	    synchronized (getRegionLock()) {
		if (thisParent.getIsBatched() == false && thisParent.getPeer() != null) {
		    thisParent.repaint();
		}
	    }
	}
    }
}

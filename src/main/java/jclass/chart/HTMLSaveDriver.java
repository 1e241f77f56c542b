/*
 * Turns named settings into applet PARAM lines: each typed writeParam overload formats its value
 * as text and passes it to one private writer that prints and flushes a single tag. The overloads
 * that take a default skip the line when the value equals it, so a save lists only what differs;
 * the single-value int form always writes.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes parameters as the PARAM tags of an applet page, one line each, in the formats
 * that <code>jclass.util.JCUtilConverter</code> reads.
 */
public class HTMLSaveDriver {

    PrintWriter		out;

/*--------------------------------------------------------------------------*
 * Constructors
 *--------------------------------------------------------------------------*/

    /**
     * Constructs a driver that writes to a writer.
     *
     * @param writer where the PARAM tags go
     **/
    public HTMLSaveDriver(Writer writer)
    {
	// The given writer is always wrapped in a new PrintWriter, even when it already is one.
	out = new PrintWriter(writer);
    }

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Writes an int parameter.
     **/
    public void writeParam(String name, int value) {
	write(name, String.valueOf(value));
    }

    /**
     * Writes a font parameter as "Name-STYLE-size", unless it is null.
     **/
    public void writeParam(String name, Font value) {
	if (value == null)
	    return;
	String[] styles = { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" };
	// The mask keeps the bold and italic bits, which index the styles: a bold Dialog font of size
	// 12 becomes Dialog-BOLD-12.
	write(name, value.getName() + "-" + styles[value.getStyle() & 3] + "-" + value.getSize());
    }

    /**
     * Writes a color parameter as "#rrggbb", unless it is null.
     **/
    public void writeParam(String name, Color value) {
	// The mask drops the alpha byte that getRGB carries, and %06x pads to six digits, so new
	// Color(0x102030) writes #102030.
	if (value != null)
	    write(name, String.format("#%06x", value.getRGB() & 0xffffff));
    }

    /**
     * Writes a boolean parameter, unless it equals the default.
     **/
    public void writeParam(String name, boolean def, boolean value) {
	if (value != def)
	    write(name, String.valueOf(value));
    }

    /**
     * Writes an int parameter, unless it equals the default.
     **/
    public void writeParam(String name, int def, int value) {
	if (value != def)
	    writeParam(name, value);
    }

    /**
     * Writes a string parameter, unless it is null or equals the default.
     **/
    public void writeParam(String name, String def, String value) {
	// A null value is never written, even when the default is not null.
	if (value != null && !value.equals(def))
	    write(name, value);
    }

    /**
     * Writes insets as "top,left,bottom,right", unless they are null or equal the default.
     **/
    public void writeParam(String name, Insets def, Insets value) {
	if (value != null && !value.equals(def))
	    write(name, value.top + "," + value.left + "," + value.bottom + "," + value.right);
    }

    // Writes one PARAM line and flushes it to the writer.
    private void write(String name, String value) {
	out.println("<PARAM NAME=\"" + name + "\" VALUE=\"" + value + "\">");
	// Flushing every line lets a caller read the writer, such as a StringWriter, right after a
	// save.
	out.flush();
    }
}

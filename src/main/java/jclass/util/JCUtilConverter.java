/*
 * Parses the text of chart parameters into ints, booleans, colors, fonts, insets and enumerated
 * codes, and maps codes back to their names. Each parser trims the text and falls back to its
 * default or to null when the text is null or cannot be read, so unreadable text gives the
 * fallback rather than an exception. Enumerations are two parallel arrays, strings and values,
 * matched by position.
 */
package jclass.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.StringTokenizer;

/**
 * Converts the text of parameters to values. Null or unreadable text gives the default.
 */
public class JCUtilConverter {

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Returns the string standing at a value's position.
     *
     * @param value the value to look up
     * @param strings the strings, matching values by position
     * @param values the values
     * @return the string, or null when value is not among the values
     **/
    public static String fromEnum(int value, String[] strings, int[] values) {
	// A linear scan where the first match wins; strings must be at least as long as values.
	for (int i = 0; i < values.length; i++) {
	    if (values[i] == value)
		return strings[i];
	}
	return null;
    }

    /**
     * Converts text to a boolean.
     *
     * @param text "true" or "false", in any case
     * @param def the value for other text
     * @return the boolean
     **/
    public boolean toBoolean(String text, boolean def) {
	if (text == null)
	    return def;
	text = text.trim();
	// Any other text, such as yes or no, gives def.
	if (text.equalsIgnoreCase("true"))
	    return true;
	if (text.equalsIgnoreCase("false"))
	    return false;
	return def;
    }

    /**
     * Converts text to a color.
     *
     * @param text a color as "#rrggbb"
     * @return the color, or null for null or unreadable text
     **/
    public Color toColor(String text) {
	if (text == null)
	    return null;
	try {
	    // Color.decode reads the text with Integer.decode, so 0x and plain decimal forms are
	    // accepted too; the result is always opaque.
	    return Color.decode(text.trim());
	} catch (NumberFormatException e) {
	    return null;
	}
    }

    /**
     * Converts text to one of a set of values, matching the strings ignoring case.
     * Text that matches none is reported on System.err.
     *
     * @param text the text to convert
     * @param name what the value is, for the report
     * @param strings the strings, matching values by position
     * @param values the values
     * @param def the value for null or unknown text
     * @return the value
     **/
    public int toEnum(String text, String name, String[] strings, int[] values, int def) {
	// Null gives def without a report; only text that matches no string is reported.
	if (text == null)
	    return def;
	// Matching ignores case and surrounding spaces, so etched_out finds Etched_Out.
	for (int i = 0; i < strings.length; i++) {
	    if (strings[i].equalsIgnoreCase(text.trim()))
		return values[i];
	}
	System.err.println("Unknown " + name + ": " + text);
	return def;
    }

    /**
     * Converts text to a font.
     *
     * @param text a font as "Name-STYLE-size"
     * @return the font, or null for null text
     **/
    public Font toFont(String text) {
	// Font.decode falls back to a default font for names it cannot read, so non-null text always
	// gives a font.
	return text == null ? null : Font.decode(text.trim());
    }

    /**
     * Converts text to insets.
     *
     * @param text insets as "top,left,bottom,right"
     * @param def the value for null or unreadable text
     * @return the insets
     **/
    public Insets toInsets(String text, Insets def) {
	if (text == null)
	    return def;
	StringTokenizer st = new StringTokenizer(text, ",");
	// Text with other than four fields, such as 1,2, gives def.
	if (st.countTokens() != 4)
	    return def;
	try {
	    return new Insets(Integer.parseInt(st.nextToken().trim()),
			      Integer.parseInt(st.nextToken().trim()),
			      Integer.parseInt(st.nextToken().trim()),
			      Integer.parseInt(st.nextToken().trim()));
	} catch (NumberFormatException e) {
	    return def;
	}
    }

    /**
     * Converts text to an int.
     *
     * @param text the text to convert
     * @param def the value for null or unreadable text
     * @return the int
     **/
    public int toInt(String text, int def) {
	if (text == null)
	    return def;
	try {
	    // Text that overflows an int also throws NumberFormatException and so gives def.
	    return Integer.parseInt(text.trim());
	} catch (NumberFormatException e) {
	    return def;
	}
    }
}

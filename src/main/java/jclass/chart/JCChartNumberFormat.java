/*
 * Formats a region's numbers by asking the region for its grouping and localization flags on every
 * call, so changing them takes effect at once without telling the formatter.
 */
package jclass.chart;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Writes the numbers of a chart region, following the region's groupingUsed and
 * numberLocalization flags at the time of each call.
 */
public class JCChartNumberFormat {

    ChartRegion		region;
    /**
     * Null means Locale.getDefault(), read at each call.
     */
    Locale		locale		= null;

/*--------------------------------------------------------------------------*
 * Constructors
 *--------------------------------------------------------------------------*/

    /**
     * Constructs the number formatter of a region.
     *
     * @param region the region whose flags say how numbers are written
     **/
    public JCChartNumberFormat(ChartRegion region)
    {
	this.region = region;
    }

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Writes a number: in the formatter's locale while the region localizes numbers,
     * else in Locale.ROOT, with grouping as the region says.
     *
     * @param value the number
     * @return the text of the number
     **/
    public String format(double value) {
	// With localization off and grouping on, 1234567.25 gives 1,234,567.25 in Locale.ROOT; with
	// localization on and a German default locale it gives 1.234.567,25.
	Locale l = !region.getNumberLocalization() ? Locale.ROOT
		   : (locale == null ? Locale.getDefault() : locale);
	// A new NumberFormat per call, so no formatter instance is shared between threads.
	NumberFormat nf = NumberFormat.getNumberInstance(l);
	nf.setGroupingUsed(region.getGroupingUsed());
	return nf.format(value);
    }

    /**
     * Sets the locale that localized numbers are written in.
     *
     * @param locale the locale; null for Locale.getDefault()
     **/
    public void setNumberFormatterLocale(Locale locale) {
	this.locale = locale;
    }
}

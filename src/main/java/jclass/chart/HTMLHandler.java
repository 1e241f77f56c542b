package jclass.chart;

/**
 * An object that loads its settings from a chart's parameters and saves them as the
 * PARAM tags of an applet page.
 */
public interface HTMLHandler {

    /**
     * Loads the settings from the chart's parameters.
     *
     * @param path the prefix of the parameter names
     * @param chart the chart that holds the parameters
     **/
    public void loadParams(String path, JCChart chart);

    /**
     * Saves the settings through a save driver.
     *
     * @param path the prefix of the parameter names
     * @param driver the driver that writes the parameters
     **/
    public void saveParams(String path, HTMLSaveDriver driver);
}

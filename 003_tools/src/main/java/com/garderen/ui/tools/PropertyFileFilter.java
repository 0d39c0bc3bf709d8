package com.garderen.ui.tools;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>Accepts the base properties files of a package directory, one per
 * resource bundle. Locale variants such as <code>Name_fr.properties</code>
 * are skipped, since each accepted file becomes a Java class named after it.</p>
 *
 * @see ResourceGenTask
 */
public class PropertyFileFilter implements FilenameFilter {

    /**
     * <p>Tests whether the named file is a base properties file.</p>
     *
     * @param dir  The directory holding the file.
     * @param name The file name.
     * @return <code>true</code> for <code>*.properties</code> names without an underscore.
     */
    public boolean accept(File dir, String name) {
        return name.endsWith(".properties") && name.indexOf('_') < 0;
    }

} // class PropertyFileFilter

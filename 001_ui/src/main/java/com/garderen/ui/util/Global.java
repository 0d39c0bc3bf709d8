package com.garderen.ui.util;

import java.util.Properties;

/** 
 * Global object for UI storage. The data in this object is storage that is
 * expected to be allocated at the time this module is instantiated.  Any
 * dynamic data allocation will occur elsewhere.
 */
public class Global {
	/**
	 * Created eagerly when the class loads, so get never returns null.
	 */
	private static Global global = new Global();
	
	/**
	 * Retrieval of the single global object
	 * 
	 * @return
	 * 		The global object
	 */
	public static Global get() {
	    return global;
	}
	
	// Properties used across the UI framework.
	private Properties props;
	
	/**
	 * Constructor for global object.  This constructor is private as there is only one
	 * instance of this object.
	 */
	private Global() {
		this.props = new Properties();
	}
	
	/**
	 * Stores the provided properties, allowing them to be retrieved globally
	 * across the framework.
	 * 
	 * @param props
	 * 		The properties to store
	 */
	public void setProperties(final Properties props) {
		// Merges into the existing properties: equal keys are overwritten, and keys are never
		// removed. A null argument throws NullPointerException.
		this.props.putAll(props);
	}
	
	/**
	 * Retrieves the requested property stored in the Global object.
	 * 
	 * @param property
	 * 		The property to retrieve
	 * 
	 * @return The requested property value, 
	 * 		empty string if unable find property
	 */
	public static String getString(final String property) {
		final String value = global.props.getProperty(property);
		// Missing properties read as "", so callers cannot tell missing from empty.
		return (null == value) ? "" : value;
	}
	
	/**
	 * Retrieves a boolean property stored in the Global object.
	 * 
	 * @param property
	 * 	The property to retrieve
	 * 
	 * @return
	 * 	A boolean value representing the property specified. 
	 * 	A <code>false</code> is returned if the property is missing
	 * 	or incorrect.
	 */
	public static boolean getBoolean(final String property) {
		final String boolValue = getString(property);
		// True only for "true" in any letter case; missing or other values give false.
		return Boolean.valueOf(boolValue);
	} 
	
	/**
	 * Retrieves the requested property stored in the Global object.
	 * 
	 * @param property
	 * 		The property to retrieve
	 * @param def
	 * 		The default value should there be no value specified
	 * 
	 * @return The requested property value
	 */
	public static int getInt(final String property, final int def) {
		final String value = getString(property);
		if ( value.length() > 0 ) {
			// A non-numeric value, including surrounding spaces such as " 5", throws
			// NumberFormatException instead of returning def.
			return Integer.parseInt(value);
		}
		return def;
	}	
}

/*
 * Maps the cause given with a message lookup to the throwable to keep, or null.
 */
package com.garderen.ui.core;

import java.util.Locale;

public interface ThrowableFilter {
    Throwable filter(String baseName,Locale locale,String key,Object param,Throwable throwable);
    Throwable filter(String baseName,Locale locale,String key,Object[] params,Throwable throwable);
}

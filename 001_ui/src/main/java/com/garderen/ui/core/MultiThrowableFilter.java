/*
 * Chains ThrowableFilter instances so each one receives the throwable returned by the one before
 * it, in list order. A null result from any filter ends the chain and becomes the final result.
 */
package com.garderen.ui.core;

import java.util.List;
import java.util.Locale;

public class MultiThrowableFilter implements ThrowableFilter {
    protected List<ThrowableFilter> filters = null;

    public MultiThrowableFilter(List<ThrowableFilter> filters) {
        this.filters = filters;
    }
    
    public Throwable filter(String baseName,Locale locale,String key,Object param,Throwable throwable) {
        for (ThrowableFilter filter : this.filters) {
            throwable = filter.filter(baseName,locale,key,param,throwable);
            // Returning here means later filters are never called with a null throwable; both
            // overloads follow this same rule.
            if (null == throwable) {
                return null;
            }
        }
        
        return throwable;
    }

    public Throwable filter(String baseName,Locale locale,String key,Object[] params,Throwable throwable) {
        for (ThrowableFilter filter : this.filters) {
            throwable = filter.filter(baseName,locale,key,params,throwable);
            if (null == throwable) {
                return null;
            }
        }
        
        return throwable;
    }
}

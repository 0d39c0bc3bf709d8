/*
 * Declares a filter that may exclude or modify map-shaped objects of a type, either a whole list
 * at a time or one object at a time, given the current Request and a FilterFlag. FilterFlag pairs
 * two permissions, exclusion and modification, in four combinations, and can be parsed from text.
 */
package com.garderen.ui.core.logic;

import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * A filter implementation is used to either exclude or
 * modify objects of a given type.
 */
public interface Filter {
    
    public enum FilterFlag {
        NONE(false, false),
        DISALLOW_EXCLUDE(true, false),
        DISALLOW_MODIFY(false, true),
        DO_NOTHING(true, true)
        ;
        
        /**
         * Parsing is case-insensitive and never fails. Null, empty or unknown text, such as "foo",
         * gives NONE, while "disallow_modify" gives DISALLOW_MODIFY.
         */
        public static FilterFlag convert(String value) {
            if (null == value || value.length() == 0) {
                return NONE;
            }
            try {
                return FilterFlag.valueOf(value.toUpperCase());
            } catch (Exception e) {
                return NONE;
            }
        }
        
        /**
         * The constructor always overwrites these true initializers.
         */
        private boolean disallowExclude = true;
        private boolean disallowModify = true;

        private FilterFlag(boolean disallowExclude, boolean disallowModify) {
            this.disallowExclude = disallowExclude;
            this.disallowModify = disallowModify;
        }
        
        public boolean disallowExclude() {
            return disallowExclude;
        }
        
        public boolean disallowModify() {
            return disallowModify;
        }
    }
    
    /**
     * Returns whether this filter applies to the given type.
     */
    public boolean supports(String type);
    
    /**
     * Returns the list to use in place of objects; MultiFilter feeds each filter's result to the
     * next filter.
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request, FilterFlag flag);
    
    /**
     * MultiFilter stops its chain and returns null as soon as this returns null.
     */
    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag flag);

    
}

/*
 * Configures a text widget. processStandardMapping applies this map's row count, hidden-characters
 * flag and type, then lets string entries in the widget data map override the rows and set the
 * columns, maximum length and wrap.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUITextWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

/**
 * Defines the map from the widget framework abstraction for a text box to its own implementation.
 *
 */
public class VUITextWidgetMap extends VUIAbstractWidgetMap {

    private static final String ROWS = "rows";
    private static final String COLS = "cols";
    private static final String SIZE = "size";
    private static final String MAX_LENGTH = "maxlength";
    private static final String WRAP = "wrap";

    private int _rows;
    private boolean _hideChars;
    private int _type;

    public void setRows(int rows) {
        _rows = rows;
    }

    public void setHideChars(boolean hideChars) {
        _hideChars = hideChars;
    }

    public void setType(int type) {
        _type = type;
    }

    /**
     * Sets the corresponding text widget properties from this map's settings as well as the
     * <code>widgetDataMap</code>'s values.
     *
     * @exception com.garderen.ui.core.UIException if the mapping fails.
     */
    @Override
    protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request) throws UIException {

        VUITextWidget w = (VUITextWidget) widget;

        w.setRows(_rows);
        w.setHideChars(_hideChars);
        w.setType(_type);

        if (widgetDataMap.containsKey(ROWS)) {
            // Numeric entries go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException out of this method.
            w.setRows(Integer.parseInt((String) widgetDataMap.get(ROWS)));
        }

        if (widgetDataMap.containsKey(COLS)) {
            w.setCols(Integer.parseInt((String) widgetDataMap.get(COLS)));
        }

        // Both cols and size set the column count. size is applied second, so with cols 40 and
        // size 20 the widget gets 20.
        if (widgetDataMap.containsKey(SIZE)) {
            w.setCols(Integer.parseInt((String) widgetDataMap.get(SIZE)));
        }

        if (widgetDataMap.containsKey(MAX_LENGTH)) {
            w.setMaxLength(Integer.parseInt((String) widgetDataMap.get(MAX_LENGTH)));
        }

        if (widgetDataMap.containsKey(WRAP)) {
            w.setWrap((String) widgetDataMap.get(WRAP));
        }
    }
}

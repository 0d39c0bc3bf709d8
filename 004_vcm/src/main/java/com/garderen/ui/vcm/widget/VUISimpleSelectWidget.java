/*
 * Holds the options of a simple select widget as a list of VUISimpleSelectItem objects, together
 * with a multi-select flag and a widget-level selected flag, all as plain bean properties.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;
import java.util.List;

/**
 * This is a simple select widget
 */
public class VUISimpleSelectWidget extends VUIAbstractWidget implements Serializable {
    private static final long serialVersionUID = -553379622431682011L;

    /**
     * Stores the list reference passed in; it is null until setItems is called.
     */
    private List<VUISimpleSelectItem> _items;
    private boolean _multiSelect;
    /**
     * A single flag for the whole widget, separate from any per-item state.
     */
    private boolean _selected;

    public List<VUISimpleSelectItem> getItems() {
        return _items;
    }

    public void setItems(List<VUISimpleSelectItem> items) {
        _items = items;
    }

    public boolean isMultiSelect() {
        return _multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        _multiSelect = multiSelect;
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean selected) {
        this._selected = selected;
    }
}

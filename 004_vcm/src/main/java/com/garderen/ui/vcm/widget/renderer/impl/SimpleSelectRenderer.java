package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;
import com.garderen.ui.vcm.widget.VUISimpleSelectWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.io.Writer;
import java.util.List;

/**
 * A default renderer for the simple select widget.
 * 
 */
public class SimpleSelectRenderer extends AbstractRenderer implements com.garderen.ui.vcm.widget.renderer.SimpleSelectRenderer, Serializable {

  private static final long serialVersionUID = 8930401722051307726L;

  @Override
  public void render(Request request, Writer writer, Service service) {
    try {
      // Missing request attributes read as false.
      boolean ucNested = Boolean.valueOf(request.getAttribute("ucNested"));
      boolean ucNew = Boolean.valueOf(request.getAttribute("ucNew"));
      // When a nested editor is not creating a new entry, default selections on the widget's items
      // are cleared before rendering. This changes those item objects.
      if (ucNested && !ucNew) {
        List<VUISimpleSelectItem> items = ((VUISimpleSelectWidget)_widget).getItems();
        if (items != null) {
          for (VUISimpleSelectItem item : items) {
            item.setSelectedByDefault(false);
          }
        }
      }
    } catch (UIException e) {
      // If the attributes cannot be read, the error is logged and rendering still goes ahead.
      if (getLog().isErrorEnabled()) {
        getLog().error(e.getMessage(), e);
      }
    }
    super.render(request, writer, service);
  }
  
  /**
   * Returns true if current widget supports selection of multiple items.
   * 
   * @return true for multiselect, or false for select-one mode
   */
  @Override
  public boolean isMultiSelect() {
    return ((VUISimpleSelectWidget) _widget).isMultiSelect();
  }

  /**
   * Returns the configured items for this widget. The order is kept.
   * 
   * If any label is null, it is set to an empty string.
   */
  @Override
  public List<VUISimpleSelectItem> getItems() {
    // Null labels are replaced with "" on the item objects themselves. A null item list is
    // returned as null.
    List<VUISimpleSelectItem> items = ((VUISimpleSelectWidget) _widget).getItems();

    if (items != null) {

      int index = 0;
      for (VUISimpleSelectItem item : items) {
        String label = item.getLabel();
        label = label == null ? "" : label;
        item.setLabel(label);

        index++;
      }
    }
    return items;
  }

  /**
   * Returns whether or not a default value can be validly selected. False (not
   * defaultable) is returned if multi-select is set.
   */
  @Override
  public boolean isDefaultable() {
    return !isMultiSelect();
  }

}

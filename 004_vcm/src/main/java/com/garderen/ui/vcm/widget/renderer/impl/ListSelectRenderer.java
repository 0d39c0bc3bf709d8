/*
 * Renders a list-select widget by reading its whole configuration through a cast of this._widget
 * to VUIListSelectWidget, so the widget must be of that type. Items are exposed both as objects,
 * with empty labels replaced by "&nbsp;", and as a JSON array of label and value pairs. Values are
 * converted to the attribute's data type using the renderer's locale. An optional transform class
 * named on the widget is loaded by reflection to resolve the value.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIListSelectWidget;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;
import com.garderen.wcm.util.widgets.WidgetErrorCode;
import com.garderen.wcm.util.widgets.WidgetUtils;
import com.garderen.wcm.widgets.wcmdataselect.IDataResolver;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * <p>Implementation of {@link com.garderen.ui.vcm.widget.renderer.ListSelectRenderer}.</p>
 */
public class ListSelectRenderer
  extends AbstractRenderer
  implements com.garderen.ui.vcm.widget.renderer.ListSelectRenderer, Serializable
{

	private static final long serialVersionUID = 1402147749822404356L;

	/**
   * {@inheritDoc}
   */
  @Override
  public List<VUISimpleSelectItem> getItems()
  {
    // A null item list becomes an immutable empty list. Otherwise empty labels are replaced with
    // "&nbsp;" on the widget's own item objects, so the change stays on the widget.
    List<VUISimpleSelectItem> items = ((VUIListSelectWidget) this._widget).getItems();
    if (items == null) {
      items = Collections.emptyList();
    }
    else {
      int index = 0;
      for (VUISimpleSelectItem item : items) {
        String label = item.getLabel();
        label = StringUtil.isEmpty(label) ? "&nbsp;" : label;
        item.setLabel(label);
        ++index;
      }
    }
    return items;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getItemsJsonArray()
  {
    // Writes each item as a two-element array, for example [["Red","r"],["&nbsp;",null]]. A null
    // label is written as an empty string and a null value as a bare null. Because getItems runs
    // first, empty labels arrive here as "&nbsp;".
    boolean first = true;
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (VUISimpleSelectItem item : getItems()) {
      if (!first) {
        sb.append(",");
      }
      else {
        first = false;
      }
      String label = item.getLabel();
      label = (label != null ? JSONUtil.encodeString(label) : "");
      String value = item.getValue();
      sb.append("[\"").append(label).append("\",");
      if (value != null) {
        sb.append("\"").append(JSONUtil.encodeString(value)).append("\"");
      }
      else {
        sb.append("null");
      }
      sb.append("]");
    }
    sb.append("]");
    return sb.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getType()
  {
    return ((VUIListSelectWidget) this._widget).getType();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSmallDataSet()
  {
    return ((VUIListSelectWidget) this._widget).isSmallDataSet();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isMultiSelect()
  {
    return ((VUIListSelectWidget) this._widget).isMultiSelect();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getReferenceType()
  {
    return ((VUIListSelectWidget) this._widget).getReferenceType();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getRows()
  {
    return ((VUIListSelectWidget) this._widget).getRows();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getHeight()
  {
    return ((VUIListSelectWidget) this._widget).getHeight();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getWidth()
  {
    return ((VUIListSelectWidget) this._widget).getWidth();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getCustomJspUri()
  {
    return ((VUIListSelectWidget) this._widget).getCustomJspUri();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isShowClearButton()
  {
    // The clear button shows only when the field is not required and the widget's flag is exactly
    // 1; any other number hides it.
    boolean ret = (isRequired() ? false : ((VUIListSelectWidget) this._widget).getShowClearButton() == 1);
    return ret;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setShowClearButton(boolean show)
  {
    // Stores the boolean as 1 or 0, which matches the == 1 test in isShowClearButton.
    if (show) {
      ((VUIListSelectWidget) this._widget).setShowClearButton(1);
    }
    else {
      ((VUIListSelectWidget) this._widget).setShowClearButton(0);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTransformedValue(String value)
    throws ApplicationException
  {
    // When a transform class is configured, the resolver works on getValue(), the converted stored
    // value. Otherwise the given value is returned unchanged.
    IDataResolver resolver = getResolver();
    if (resolver != null) {
      return (String) resolver.getResolvedValue(getValue());
    }

    return value;
  }

  /**
   * @return a data resolver
   * @throws ApplicationException 
   */
  protected IDataResolver getResolver()
    throws ApplicationException
  {
    String transClassName = ((VUIListSelectWidget) this._widget).getTransformClass();
    IDataResolver transObj = null;
    // With no transform class configured the resolver is null, and getTransformedValue passes the
    // value through.
    if (WidgetUtils.isEmpty(transClassName)) {
      return transObj;
    }
    try {
      Class clazz = Class.forName(transClassName);
      Object obj;
      try {
        // A public no-argument getInstance method is tried first. If finding or invoking it
        // throws, a new instance is made with the no-argument constructor instead.
        Method method = clazz.getMethod("getInstance", (Class[]) null);
        obj = method.invoke(clazz, (Object[]) null);
      }
      catch (Exception e) {
        obj = clazz.newInstance();
      }

      // A loaded class that is not an IDataResolver raises ILLEGAL_CLASS with a message. The outer
      // catch then catches that exception and rethrows ILLEGAL_CLASS with it as the cause.
      if (IDataResolver.class.isAssignableFrom(obj.getClass())) {
        transObj = (IDataResolver) obj;
      }
      else {
        String msgText = new StringBuilder().append("Need ").append(IDataResolver.class).append(", but got ").append(transClassName).toString();
        throw WidgetUtils.getApplicationException(WidgetErrorCode.ILLEGAL_CLASS, this, msgText, null);
      }
    }
    catch (Exception ex) {
      // Any failure to load or create the class, including ClassNotFoundException, ends up as an
      // ApplicationException with code ILLEGAL_CLASS.
      throw WidgetUtils.getApplicationException(WidgetErrorCode.ILLEGAL_CLASS, this, null, ex);
    }

    return transObj;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue()
  {
    String ret = super.getValue();

    // An empty value is returned as it is. Any other value is parsed as the attribute's data type
    // with the locale and turned back into a string, so its format may change.
    if (!StringUtil.isEmpty(ret)) {
      AttributeDefinitionData add = getData();
      DataType dt = add.getDataType();
      try {
        ret = DataTypeUtil.asDataType(ret, dt, this._locale).toString();
      }
      catch (UIException e) {
        // When conversion fails, the raw string is logged and returned unconverted.
        if (getLog().isErrorEnabled()) {
          getLog().error("Unable to convert value: " + ret);
        }
      }
    }
    return ret;
  }
}

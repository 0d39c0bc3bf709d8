/*
 * Binds a widget to one public accessor found by its JavaBean-style name, so VUIAbstractWidget can
 * read or write properties from a string. setter and getter look on the widget's own class first;
 * if nothing is found, they pass the name, with the prefix removed, to a matching child widget,
 * recursing through nested children. invoke then calls the bound method on the widget where it was
 * found, which may be a child rather than the original.
 */
package com.garderen.ui.vcm.widget;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

public class VUIAbstractWidgetMethod
{
  private static ContextLogger log = LoggingManager.getContextLogger(VUIAbstractWidgetMethod.class);
  /**
   * Parameter-type arrays for getMethod; int and boolean are primitive, so setters that take
   * Integer or Boolean are not matched.
   */
  public static final Class[] CLASS_STRING = { String.class };
  public static final Class[] CLASS_INTEGER = { Integer.TYPE };
  public static final Class[] CLASS_BOOLEAN = { Boolean.TYPE };
  private Method method;
  private VUIWidget widget;

  private VUIAbstractWidgetMethod(VUIWidget widget, Method method)
  {
    this.widget = widget;
    this.method = method;
  }

  public static VUIAbstractWidgetMethod setter(VUIWidget widget, String property, Class[] type)
  {
    String methodName = getMethodName("set", property);
    Method method = getMethod(methodName, widget, type);
    if (method == null)
    {
      // The first prefix the name starts with decides the lookup: its child's result, even null,
      // is returned without trying other prefixes, and the prefixes are tried in the order the
      // widget's set yields them.
      Iterator it = widget.getChildWidgetPrefixes().iterator();
      while (it.hasNext())
      {
        String prefix = (String)it.next();
        if (property.startsWith(prefix))
        {
          return setter(widget.getChildWidget(prefix), property.substring(prefix.length()), type);
        }
      }

      return null;
    }
    return new VUIAbstractWidgetMethod(widget, method);
  }

  public static VUIAbstractWidgetMethod getter(VUIWidget widget, String property)
  {
    String methodName = getMethodName("get", property);
    Method method = getMethod(methodName, widget, null);
    if (method == null)
    {
      Iterator it = widget.getChildWidgetPrefixes().iterator();
      while (it.hasNext())
      {
        String prefix = (String)it.next();
        if (property.startsWith(prefix))
        {
          return getter(widget.getChildWidget(prefix), property.substring(prefix.length()));
        }
      }

      return null;
    }
    return new VUIAbstractWidgetMethod(widget, method);
  }

  public void invoke(Object arg)
    throws InvocationTargetException, IllegalAccessException
  {
    // Wrapping arg in an array passes it as the single argument even when it is null or is itself
    // an array.
    this.method.invoke(this.widget, new Object[] { arg });
  }

  public Object invoke()
    throws InvocationTargetException, IllegalAccessException
  {
    return this.method.invoke(this.widget, new Object[0]);
  }

  private static String getMethodName(String prefix, String property)
  {
    // Upper-cases only the first character, so ("set", "extraHtml") gives setExtraHtml; an empty
    // property, including a name that equals a child prefix exactly, throws
    // StringIndexOutOfBoundsException.
    return prefix + property.substring(0, 1).toUpperCase() + property.substring(1);
  }

  private static Method getMethod(String methodName, VUIWidget widget, Class[] type)
  {
    Method method = null;
    Class widgetClass = widget.getClass();
    try
    {
      if (type != null)
      {
        // Class.getMethod finds public methods only, inherited ones included; only
        // NoSuchMethodException is caught, which turns a missing method into null.
        method = widgetClass.getMethod(methodName, type);
        if (log.isDebugEnabled())
          log.debug("found method=" + methodName + " of type=" + type[0].getName() + " in class " + widgetClass.getName()); 
      }
      else
      {
        method = widgetClass.getMethod(methodName, new Class[0]);
        if (log.isDebugEnabled())
          log.debug("found method=" + methodName + " in class " + widgetClass.getName()); 
      }
    }
    catch (NoSuchMethodException e)
    {
      if (log.isDebugEnabled())
      {
        if (type != null)
          log.debug("no public method=" + methodName + " of type=" + type[0].getName() + " in widget class " + widgetClass.getName() + ", ignoring");
        else {
          log.debug("no public method=" + methodName + " in widget class " + widgetClass.getName() + ", ignoring");
        }
      }
    }
    return method;
  }
}

/*
 * Base widget that keeps its configuration as plain fields and lets callers read or write them by
 * property name through reflection. Name lookups go through VUIAbstractWidgetMethod, which falls
 * back to child widgets registered here under unique prefixes, so a prefixed name reaches a
 * child's accessor. It also resolves a default value by type code, collects name/value reference
 * data, and passes its three authorization group strings to AuthorizationUtil. Reflection failures
 * are logged rather than thrown, so callers see null or no change.
 */
package com.garderen.ui.vcm.widget;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.util.AuthorizationUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.ClassFactory;
import com.garderen.ui.util.StringUtil;
import com.garderen.wcm.widgets.base.defaultvalue.IDefaultable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class VUIAbstractWidget
  implements VUIWidget, Serializable
{
  /**
   * Transient, so it is null after deserialization; getLog recreates it on first use.
   */
  private transient ContextLogger log;
  /**
   * Null means getLocale falls back to the JVM default locale, read again on every call.
   */
  private Locale _locale = null;
  protected String _name;
  private int _failureMessageType;
  private String _failureMessageExpr;
  private boolean _visible;
  private int _transformType;
  private String _transformClass;
  private String _referenceType;
  private String _referenceClass;
  private List<Map<String, String>> _referenceData;
  public static final String REF_DATA_MAP_NAME_KEY = "name";
  public static final String REF_DATA_MAP_VALUE_KEY = "value";
  private String _validationType;
  private String _validationExpr;
  private String _validationExprOther;
  private String _defaultValueType;
  private String _defaultValueExpr;
  private String _miscValue;
  private String _extraHtml;
  private String _onChangeFunction;
  private String _overrideType;
  private String _overridePath;
  private String _authGroupsRW;
  private String _authGroupsRO;
  private String _authGroupsHidden;
  /**
   * Key under which a parent registers this widget; the no-argument constructor and setPrefix keep
   * it non-null, while the prefix constructor stores whatever it is given.
   */
  private String prefix;
  /**
   * Created lazily by getChildWidgetsMap; it is a HashMap, so prefixes come back in no fixed
   * order.
   */
  private Map<String, VUIWidget> childWidgetsMap;

  protected VUIAbstractWidget()
  {
    this.prefix = "";
  }

  protected VUIAbstractWidget(String prefix) {
    this.prefix = prefix;
  }

  protected ContextLogger getLog()
  {
    if (null == this.log) this.log = ContextLogger.getLogger(getClass());
    return this.log;
  }

  public Locale getLocale()
  {
    if (this._locale != null)
    {
      return this._locale;
    }
    return Locale.getDefault();
  }

  public void setLocale(Locale locale)
  {
    this._locale = locale;
  }

  public void setName(String name)
  {
    this._name = name;
  }

  public String getName()
  {
    return this._name;
  }

  public boolean isVisible()
  {
    return this._visible;
  }

  public void setVisible(boolean visible)
  {
    this._visible = visible;
  }

  public void setVisible(String visible)
  {
    // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other text
    // makes the widget invisible.
    this._visible = Boolean.parseBoolean(visible);
  }

  public String getValidationExpr()
  {
    return this._validationExpr;
  }

  public void setValidationExpr(String validationExpr)
  {
    this._validationExpr = validationExpr;
  }

  public String getValidationExprOther()
  {
    return this._validationExprOther;
  }

  public void setValidationExprOther(String validationExprOther)
  {
    this._validationExprOther = validationExprOther;
  }

  public String getValidationType()
  {
    return this._validationType;
  }

  public void setValidationType(String validationType)
  {
    this._validationType = validationType;
  }

  public String getAuthGroupsHidden()
  {
    return this._authGroupsHidden;
  }

  public void setAuthGroupsHidden(String authGroupsHidden)
  {
    this._authGroupsHidden = authGroupsHidden;
  }

  public String getAuthGroupsRO()
  {
    return this._authGroupsRO;
  }

  public void setAuthGroupsRO(String authGroupsRO)
  {
    this._authGroupsRO = authGroupsRO;
  }

  public String getAuthGroupsRW()
  {
    return this._authGroupsRW;
  }

  public void setAuthGroupsRW(String authGroupsRW)
  {
    this._authGroupsRW = authGroupsRW;
  }

  public String getAuthorizedMode(SessionService session)
    throws UIException
  {
    String rws = getAuthGroupsRW();
    String ros = getAuthGroupsRO();
    String his = getAuthGroupsHidden();

    // The read-write, read-only and hidden group strings are passed as stored and may be null; the
    // resulting mode comes from AuthorizationUtil.
    return AuthorizationUtil.getAuthorizedMode(session, rws, ros, his);
  }

  public String getDefaultValueExpr()
  {
    return this._defaultValueExpr;
  }

  public void setDefaultValueExpr(String defaultValue)
  {
    this._defaultValueExpr = defaultValue;
  }

  public String getDefaultValueType()
  {
    return this._defaultValueType;
  }

  public void setDefaultValueType(String defaultValueType)
  {
    this._defaultValueType = defaultValueType;
  }

  public Object getDefaultValue(RequestService requestService, AttributeDefinitionData add, Locale locale)
    throws UIException
  {
    Object obj = null;
    // Chooses by type code: null or "CN" returns the expression text itself, "JC" treats it as a
    // class name whose IDefaultable instance computes the value, and any other code returns null.
    if (this._defaultValueType == null)
    {
      return getDefaultValueExpr();
    }

    if ("CN".equals(this._defaultValueType))
    {
      return getDefaultValueExpr();
    }if ("JC".equals(this._defaultValueType))
    {
      String javaClass = getDefaultValueExpr();
      if (javaClass != null)
      {
        IDefaultable defaultable = (IDefaultable)ClassFactory.getInstance(javaClass, true, IDefaultable.class);

        if (defaultable == null)
        {
          // The locale parameter, not getLocale, selects the language of any UIException raised
          // here, with the class name as the message parameter.
          throw uiException(locale, "widget.defaultvalue.ctor.failure", javaClass, null);
        }

        // The context always holds this widget; the request and attribute name are added only when
        // their sources are non-null, so an IDefaultable may find them absent.
        HashMap context = new HashMap();
        context.put("CONTEXT_WIDGET", this);
        if (requestService != null)
        {
          context.put("CONTEXT_REQUEST", requestService.getWrappedObject());
        }
        if (add != null)
        {
          context.put("CONTEXT_ATTRIB_NAME", add.getName());
        }
        try
        {
          return defaultable.getDefaultValue(context);
        }
        catch (ApplicationException ex)
        {
          // ApplicationException is wrapped; other exceptions from the IDefaultable pass through
          // unchanged.
          throw uiException(locale, "widget.defaultvalue.getdefaultvalue.failure", javaClass, ex);
        }
      }

      // A "JC" type with no class name returns null.
      if (getLog().isDebugEnabled())
      {
        getLog().debug("No Java class expression specified--type should be change to 'NO'.");
      }

      return obj;
    }

    if (getLog().isDebugEnabled())
    {
      getLog().debug("Ignoring JavaScript default value invocation.");
    }
    return obj;
  }

  public String getExtraHtml()
  {
    return this._extraHtml;
  }

  public void setExtraHtml(String extraHtml)
  {
    this._extraHtml = extraHtml;
  }

  public String getFailureMessageExpr()
  {
    return this._failureMessageExpr;
  }

  public void setFailureMessageExpr(String failureMessageExpr)
  {
    this._failureMessageExpr = failureMessageExpr;
  }

  public int getFailureMessageType()
  {
    return this._failureMessageType;
  }

  public void setFailureMessageType(int failureMessageType)
  {
    this._failureMessageType = failureMessageType;
  }

  public String getMiscValue()
  {
    return this._miscValue;
  }

  public void setMiscValue(String miscValue)
  {
    this._miscValue = miscValue;
  }

  public String getOnChangeFunction()
  {
    return this._onChangeFunction;
  }

  public void setOnChangeFunction(String onChangeFunction)
  {
    this._onChangeFunction = onChangeFunction;
  }

  public String getOverridePath()
  {
    return this._overridePath;
  }

  public void setOverridePath(String overridePath)
  {
    this._overridePath = overridePath;
  }

  public String getOverrideType()
  {
    return this._overrideType;
  }

  public void setOverrideType(String overrideType)
  {
    this._overrideType = overrideType;
  }

  public String getReferenceClass()
  {
    return this._referenceClass;
  }

  public void setReferenceClass(String referenceClass)
  {
    this._referenceClass = referenceClass;
  }

  public String getReferenceType()
  {
    return this._referenceType;
  }

  public void setReferenceType(String referenceType)
  {
    this._referenceType = referenceType;
  }

  public String getTransformClass()
  {
    return this._transformClass;
  }

  public void setTransformClass(String transformClass)
  {
    this._transformClass = transformClass;
  }

  public int getTransformType()
  {
    return this._transformType;
  }

  public void setTransformType(int transformType)
  {
    this._transformType = transformType;
  }

  private Map<String, VUIWidget> getChildWidgetsMap()
  {
    // Because the map is created on first access, a plain read such as existsChildWidgetPrefix
    // also allocates it.
    if (this.childWidgetsMap == null) {
      this.childWidgetsMap = new HashMap();
    }
    return this.childWidgetsMap;
  }

  public void addChildWidget(VUIWidget widget)
  {
    String prefix = widget.getPrefix();
    // A prefix rejected by StringUtil.isEmpty, or one already registered, is refused: the first
    // widget keeps the slot and the caller gets only an error log entry, no exception.
    if ((!StringUtil.isEmpty(prefix)) && (!existsChildWidgetPrefix(prefix))) {
      getChildWidgetsMap().put(prefix, widget);
    } else {
      if (getLog().isErrorEnabled())
        getLog().error("Invalid prefix '" + prefix + "': no empty or duplicate prefixes allowed");
    }
  }

  public Set<String> getChildWidgetPrefixes()
  {
    // Returns the map's live key set, so removing a prefix from it also removes that child.
    return getChildWidgetsMap().keySet();
  }

  public boolean existsChildWidgetPrefix(String prefix)
  {
    return getChildWidgetPrefixes().contains(prefix);
  }

  public VUIWidget getChildWidget(String prefix)
  {
    return (VUIWidget)getChildWidgetsMap().get(prefix);
  }

  public String getPrefix()
  {
    return this.prefix;
  }

  public void setPrefix(String prefix)
  {
    // Null is stored as empty, which addChildWidget refuses when this widget is later added as a
    // child.
    this.prefix = (prefix == null ? "" : prefix);
  }

  public void setStringProperty(String property, String value)
  {
    // The setter is resolved by name with one String parameter, first on this class and then on a
    // prefixed child; for example, with a child under "addr", "addrextraHtml" reaches the child's
    // setExtraHtml. A missing setter logs at debug level, and exceptions from the call are only
    // logged, so the caller sees no failure.
    VUIAbstractWidgetMethod setter = VUIAbstractWidgetMethod.setter(this, property, VUIAbstractWidgetMethod.CLASS_STRING);
    try
    {
      if (setter != null)
        setter.invoke(value);
      else if (getLog().isDebugEnabled())
        getLog().debug("No String setter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
  }

  public String getStringProperty(String property)
  {
    String ret = null;
    VUIAbstractWidgetMethod getter = VUIAbstractWidgetMethod.getter(this, property);
    try
    {
      // The result is cast to String, and only the two reflection exceptions are caught here, so a
      // getter with another return type surfaces as ClassCastException.
      if (getter != null)
        ret = (String)getter.invoke();
      else if (getLog().isDebugEnabled())
        getLog().debug("No String getter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    return ret;
  }

  /**
   * The setter takes a primitive int, such as setTransformType; the value is unboxed when it is
   * invoked.
   */
  public void setIntegerProperty(String property, Integer value)
  {
    // CLASS_INTEGER is int.class, so only setters with a primitive int parameter match;
    // Method.invoke rejects a null value with IllegalArgumentException, which is not caught here.
    VUIAbstractWidgetMethod setter = VUIAbstractWidgetMethod.setter(this, property, VUIAbstractWidgetMethod.CLASS_INTEGER);
    try
    {
      if (setter != null)
        setter.invoke(value);
      else if (getLog().isDebugEnabled())
        getLog().debug("No Integer setter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
  }

  public Integer getIntegerProperty(String property)
  {
    Integer ret = null;
    VUIAbstractWidgetMethod getter = VUIAbstractWidgetMethod.getter(this, property);
    try
    {
      // Reflection boxes a primitive int return, such as from getTransformType, into the Integer
      // that is cast here.
      if (getter != null)
        ret = (Integer)getter.invoke();
      else if (getLog().isDebugEnabled())
        getLog().debug("No Integer getter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    return ret;
  }

  /**
   * The setter takes a primitive boolean, such as setVisible(boolean); the value is unboxed when it
   * is invoked.
   */
  public void setBooleanProperty(String property, Boolean value)
  {
    VUIAbstractWidgetMethod setter = VUIAbstractWidgetMethod.setter(this, property, VUIAbstractWidgetMethod.CLASS_BOOLEAN);
    try
    {
      if (setter != null)
        setter.invoke(value);
      else if (getLog().isDebugEnabled())
        getLog().debug("No Boolean setter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
  }

  public Boolean getBooleanProperty(String property)
  {
    Boolean ret = null;
    // Only get-prefixed names are searched, so getBooleanProperty("visible") finds no getVisible
    // on this class and returns null; isVisible is never used.
    VUIAbstractWidgetMethod getter = VUIAbstractWidgetMethod.getter(this, property);
    try
    {
      if (getter != null)
        ret = (Boolean)getter.invoke();
      else if (getLog().isDebugEnabled())
        getLog().debug("No Boolean getter method found for property " + property);
    }
    catch (InvocationTargetException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    catch (IllegalAccessException e)
    {
      if (getLog().isErrorEnabled())
        getLog().error(this, e);
    }
    return ret;
  }

  /**
   * The three overloads only build a UIException from the widget resource bundle, with zero, one
   * or several message parameters; callers must throw it themselves.
   */
  protected UIException uiException(Locale locale, String key, Throwable throwable)
  {
    return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, key, throwable);
  }

  protected UIException uiException(Locale locale, String key, Object param, Throwable throwable)
  {
    return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, key, param, throwable);
  }

  protected UIException uiException(Locale locale, String key, Object[] params, Throwable throwable)
  {
    return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, key, params, throwable);
  }

  public void addToReferenceData(String name, String value)
  {
    // A null name or value is skipped without notice; otherwise a new name/value map is appended,
    // so duplicates and insertion order are kept.
    if ((name != null) && (value != null))
    {
      if (this._referenceData == null) {
        this._referenceData = new ArrayList();
      }

      Map refDataElement = new HashMap();
      refDataElement.put("name", name);
      refDataElement.put("value", value);
      this._referenceData.add(refDataElement);
    }
  }

  public List<Map<String, String>> getReferenceData()
  {
    // Null until the first add or set; this returns the stored list itself, so changes made by the
    // caller show in this widget.
    return this._referenceData;
  }

  public void setReferenceData(List<Map<String, String>> refDataList)
  {
    // Stores the caller's list as it is, and later addToReferenceData calls append to it; null
    // brings back lazy creation on the next add.
    this._referenceData = refDataList;
  }
}

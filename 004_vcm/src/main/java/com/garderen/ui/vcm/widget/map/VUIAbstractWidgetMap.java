package com.garderen.ui.vcm.widget.map;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ClassFactory;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.WidgetUtil;
import com.garderen.ui.vcm.util.widget.BasicTagHandler;
import com.garderen.ui.vcm.util.widget.TagHandler;
import com.garderen.ui.vcm.widget.VUILegacyWidget;
import com.garderen.ui.vcm.widget.VUIWidget;
import com.garderen.wcm.widgets.base.WCMBaseWidget;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;
import com.garderen.wcm.widgets.base.referencedata.ReferenceValueFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;

/**
 * The abstract widget map provides the most necessary mapping of the DRTO widget options into a VUI object implementation.
 * The map can be provided as a default system entry via XML mapping definition, or instantiated at runtime.
 *
 */
public abstract class VUIAbstractWidgetMap
    implements WidgetMap
{
    /**
     * The logger is keyed on the WidgetMap interface, so every map subclass logs under one
     * category.
     */
    protected static final ContextLogger log = ContextLogger.getLogger(WidgetMap.class);

    /**
     * Row-to-pixel multipliers: 4 rows give 90 pixels for a multi-select list and 84.4 for a
     * single list.
     */
    protected static final float MULTI_LIST_HEIGHT_ROWS_TO_PIXELS_MX = 22.5f;
    protected static final float LIST_HEIGHT_ROWS_TO_PIXELS_MX = 21.1f;

    /**
     * Prefixed with the class name so this bookkeeping entry cannot collide with a widget tag name
     * in the same map.
     */
    private static final String IN_OPTIONS_ATTRIBUTE = VUIAbstractWidgetMap.class.getName() + ".in.options";

    /**
     * STATE_BEFORE equals the value getInOptions returns when no state is stored, so an absent
     * entry reads as "before".
     */
    protected static final int STATE_BEFORE = -1;
    protected static final int STATE_IN = 0;
    protected static final int STATE_AFTER = 1;

    /**
     * Stored in the widget data map beside the parsed tags. It is neither a String, Boolean nor
     * Integer, so child-widget mapping never copies it.
     */
    protected static final String ATTRIBUTE_DEFINITION_DATA = ".VUIAbstractWidget.attribute.definition.data";

    private static final String NAME = "name";
    public static final String FAILURE_MESSAGE_TYPE = "failureMessageType";
    public static final String FAILURE_MESSAGE_EXPR = "failureMessageExpr";
    public static final String VISIBLE = "visible";
    public static final String TRANSFORM_TYPE = "transformType";
    public static final String TRANSFORM_CLASS = "transformClass";
    public static final String REFERENCE_TYPE = "referenceType";
    public static final String REFERENCE_CLASS = "referenceClass";
    public static final String VALIDATION_TYPE = "validationType";
    public static final String VALIDATION_EXPR = "validationExpr";
    public static final String VALIDATION_EXPR_OTHER = "validationExprOther";
    public static final String DEFAULT_VALUE_TYPE = "defaultValueType";
    public static final String DEFAULT_VALUE_EXPR = "defaultValueExpr";

    public static final String DEFAULT_VALUE = "defaultValue";
    public static final String MISC_VALUE = "miscValue";
    public static final String EXTRA_HTML = "extraHtml";
    public static final String ON_CHANGE_FUNCTION = "onChangeFunction";
    public static final String OVERRIDE_TYPE = "overrideType";
    public static final String OVERRIDE_PATH = "overridePath";
    public static final String AUTH_GROUPS_RW = "authGroupsRW";
    public static final String AUTH_GROUPS_RO = "authGroupsRO";
    public static final String AUTH_GROUPS_HIDDEN = "authGroupsHidden";

    /**
     * A reference type with this value makes loadWidget fetch reference data from the Java class
     * named by referenceClass.
     */
    public static final String JC = "JC";
    public static final String SELECT_NAME = "name";
    public static final String SELECT_VALUE = "value";
    // Used when the reference data implementation returns no value.
    public static final String EMPTY_SELECTION = "<selection></selection>";

    /**
     * Keys are widget-data names and values are widget property names set through reflection. Any
     * non-null map, even an empty one, replaces processStandardMapping.
     */
    private Map<String, String> _customMapping;
    /**
     * Applied to the widget before the widget data is read, so a transformType or transformClass
     * entry in the data overrides these.
     */
    private int _transformType;
    private String _transformClass;
    /**
     * When empty, createWidget replaces this with the legacy widget class and keeps it, so the
     * error is logged only on the first call.
     */
    private String _widgetClass = null;

    public void setCustomMapping(Map<String,String> customMapping)
    {
        this._customMapping = customMapping;
    }

    public boolean hasCustomMapping()
    {
        return _customMapping != null;
    }

    public void setTransformType(int transformType)
    {
        _transformType = transformType;
    }

    public void setTransformClass(String transformClass)
    {
        _transformClass = transformClass;
    }

	public void setWidgetClass(String widgetClass)
	{
        this._widgetClass = widgetClass;
	}

	@Override
	public VUIWidget createWidget(AttributeDefinitionData attrDef, Request request)
        throws UIException
    {
        if (StringUtil.isEmpty(_widgetClass))
        {
            if (log.isEnabledFor(Level.ERROR))
            {
                log.error("Missing widget class: " + _widgetClass + ": using default mapping to Legacy Widget.");
            }
            _widgetClass = VUILegacyWidget.class.getName();
        }

        if (log.isDebugEnabled())
        {
            log.debug("Creating widget: " + _widgetClass);
        }

        // The configured class must implement VUIWidget. Subclass mappings then cast it to their
        // own widget type.
        VUIWidget widget = (VUIWidget) ClassFactory.getInstance(_widgetClass, false, VUIWidget.class);

        loadWidget(widget, attrDef, request);

        return widget;
	}

    /**
     * Returns the widget data of the given attribute definition for the given locale.
     *
     * @return
     *         - the widget data for this attribute.
     */
    String getWidgetData(AttributeDefinitionData data, Locale locale)
    {
        // Uses the locale-specific widget data. The Java-class reference branch in loadWidget
        // reads the widget data without a locale.
        String widgetData = data.getWidgetData(locale);

        return widgetData;
    }

    /**
     * Loads the widget with data from the DRTO AttributeDefinitionData object and the applicable request instance.
     * Method is final as it is provided here as a delegated method to be defined better in the subclasses.
     *
     * @param widget - the widget to load.
     * @param data - the attribute definition object.
     * @param request - the associated request adapter to related environment.
     * @throws UIException
     */
    protected final void loadWidget(VUIWidget widget, AttributeDefinitionData data, Request request)
        throws UIException
    {
        // Widget data names failure message types by these keys. They map to the integers 0 and 1.
        final String FAILURE_MESSAGE_STRING_KEY = "STR";
        final String FAILURE_MESSAGE_MESSAGE_BUNDLE_KEY = "MSBNDL";
        if (log.isDebugEnabled())
        {
            log.debug("Loading widget data.");
        }
        // Consume and parse the widget tag names and values into the data members list.
        Locale locale = request.getLocale();
        widget.setLocale(locale);
        // getTagHandler returns a new handler here, and its initialize resets the in-options state
        // to STATE_BEFORE in this map.
        Map<String,Object> widgetDataMap = WidgetUtil.createWidgetDataMap(getWidgetData(data, locale), request, getTagHandler());
        // Added after parsing, so it replaces any parsed tag that has the same name.
        widgetDataMap.put(ATTRIBUTE_DEFINITION_DATA, data);

        widget.setTransformType(_transformType);
        widget.setTransformClass(_transformClass);

        if (widgetDataMap.containsKey(NAME))
        {
            widget.setName((String) widgetDataMap.get(NAME));
        }
        if (widgetDataMap.containsKey(FAILURE_MESSAGE_TYPE))
        {
            String sFailureMessageType = (String) widgetDataMap.get(FAILURE_MESSAGE_TYPE);
            if (FAILURE_MESSAGE_STRING_KEY.equals(sFailureMessageType))
            {
                widget.setFailureMessageType(0);
            }
            else if (FAILURE_MESSAGE_MESSAGE_BUNDLE_KEY.equals(sFailureMessageType))
            {
                widget.setFailureMessageType(1);
            }
        }
        if (widgetDataMap.containsKey(FAILURE_MESSAGE_EXPR))
        {
            // Expression and markup fields are HTML-unescaped. Type, path, class and group fields
            // are taken as stored.
            widget.setFailureMessageExpr(StringUtil.htmlUnescape((String) widgetDataMap.get(FAILURE_MESSAGE_EXPR)));
        }
        if (widgetDataMap.containsKey(VISIBLE))
        {
            // Boolean.parseBoolean gives true only for "true" in any case; every other value gives
            // false.
            widget.setVisible(Boolean.parseBoolean((String) widgetDataMap.get(VISIBLE)));
        }
        if (widgetDataMap.containsKey(TRANSFORM_TYPE))
        {
            String tt = (String) widgetDataMap.get(TRANSFORM_TYPE);
            if ("TRANSFORM_IMPL_NONE".equals(tt))
            {
                widget.setTransformType(0);
            }
            else if ("TRANSFORM_IMPL_DEFAULT".equals(tt))
            {
                widget.setTransformType(1);
            }
            else if ("TRANSFORM_IMPL_JAVA_CLASS".equals(tt))
            {
                widget.setTransformType(2);
            }
        }
        if (widgetDataMap.containsKey(TRANSFORM_CLASS))
        {
            widget.setTransformClass ((String) widgetDataMap.get(TRANSFORM_CLASS));
        }
        if (widgetDataMap.containsKey(REFERENCE_TYPE))
        {
            widget.setReferenceType((String) widgetDataMap.get(REFERENCE_TYPE));
        }
        if (widgetDataMap.containsKey(REFERENCE_CLASS))
        {
            widget.setReferenceClass ((String) widgetDataMap.get(REFERENCE_CLASS));
        }

        // Runs after referenceType and referenceClass are read, so values from the widget data
        // decide whether reference data is loaded.
        if (JC.equals(widget.getReferenceType()) && !StringUtil.isEmpty(widget.getReferenceClass()))
        {
            String referenceClassName = widget.getReferenceClass();
            try
            {
                IReferenceData refDataImpl = null;
                refDataImpl = ReferenceValueFactory.getReferenceDataInstance(referenceClassName);

                HashMap<String, Object> contextMap = new HashMap<String, Object>();
                // Built from the widget data without a locale, unlike widgetDataMap.
                WCMBaseWidget baseWidget = new WCMBaseWidget(data.getWidgetData());
                contextMap.put("CONTEXT_WIDGET", baseWidget);
                contextMap.put("CONTEXT_TRANSFORMING_WIDGET", null);
                contextMap.put("CONTEXT_ATTRIB_NAME", data.getName());
                contextMap.put("CONTEXT_REQUEST", request.getService().getRequest().getWrappedObject());
                Object d = null;
                d = refDataImpl.getReferenceData(contextMap);
                // An empty result is replaced by an empty selection element, so xmlToList always
                // receives an XML document.
                if (StringUtil.isEmpty(d))
                {
                    d = EMPTY_SELECTION;
                }
                List<Map<String, String>> listData = WidgetUtil.xmlToList(d.toString(), request);
                widget.setReferenceData(listData);
            }
            catch (ApplicationException e)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Unable to get method reference", e);
                }
                throw uiException(request.getLocale(), "widget.setup.failure", e);
            }
        }

        if (widgetDataMap.containsKey(VALIDATION_TYPE))
        {
            widget.setValidationType((String) widgetDataMap.get(VALIDATION_TYPE));
        }
        if (widgetDataMap.containsKey(VALIDATION_EXPR))
        {
            widget.setValidationExpr(StringUtil.htmlUnescape((String) widgetDataMap.get(VALIDATION_EXPR)));
        }
        if (widgetDataMap.containsKey(VALIDATION_EXPR_OTHER))
        {
            widget.setValidationExprOther(StringUtil.htmlUnescape((String) widgetDataMap.get(VALIDATION_EXPR_OTHER)));
        }

        // Legacy style: a plain default value is treated as a constant (CN) default value.
        if (widgetDataMap.containsKey(DEFAULT_VALUE))
        {
            widget.setDefaultValueType("CN");
            widget.setDefaultValueExpr(StringUtil.htmlUnescape((String) widgetDataMap.get(DEFAULT_VALUE)));
        }
        // Read after the legacy defaultValue, so explicit type and expression entries override the
        // "CN" constant.
        if (widgetDataMap.containsKey(DEFAULT_VALUE_TYPE))
        {
            widget.setDefaultValueType((String) widgetDataMap.get(DEFAULT_VALUE_TYPE));
        }
        if (widgetDataMap.containsKey(DEFAULT_VALUE_EXPR))
        {
            widget.setDefaultValueExpr(StringUtil.htmlUnescape((String) widgetDataMap.get(DEFAULT_VALUE_EXPR)));
        }

        if (widgetDataMap.containsKey(MISC_VALUE))
        {
            widget.setMiscValue(StringUtil.htmlUnescape((String) widgetDataMap.get(MISC_VALUE)));
        }
        if (widgetDataMap.containsKey(EXTRA_HTML))
        {
            widget.setExtraHtml(StringUtil.htmlUnescape((String) widgetDataMap.get(EXTRA_HTML)));
        }
        if (widgetDataMap.containsKey(ON_CHANGE_FUNCTION))
        {
            widget.setOnChangeFunction(StringUtil.htmlUnescape((String) widgetDataMap.get(ON_CHANGE_FUNCTION)));
        }
        if (widgetDataMap.containsKey(OVERRIDE_TYPE))
        {
            widget.setOverrideType((String) widgetDataMap.get(OVERRIDE_TYPE));
        }
        if (widgetDataMap.containsKey(OVERRIDE_PATH))
        {
            widget.setOverridePath((String) widgetDataMap.get(OVERRIDE_PATH));
        }

        if (widgetDataMap.containsKey(AUTH_GROUPS_RW))
        {
            widget.setAuthGroupsRW((String) widgetDataMap.get(AUTH_GROUPS_RW));
        }
        if (widgetDataMap.containsKey(AUTH_GROUPS_RO))
        {
            widget.setAuthGroupsRO((String) widgetDataMap.get(AUTH_GROUPS_RO));
        }
        if (widgetDataMap.containsKey(AUTH_GROUPS_HIDDEN))
        {
            widget.setAuthGroupsHidden((String) widgetDataMap.get(AUTH_GROUPS_HIDDEN));
        }

        // A custom mapping replaces the subclass's standard mapping entirely; the two never both
        // run.
        if (hasCustomMapping())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Processing custom mapping.");
            }
            processCustomMapping(widget, widgetDataMap, request);
        }
        else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Processing standard mapping.");
            }
            processStandardMapping(widget, widgetDataMap, request);

        }

        // Always runs last, whatever the mapping, so children see every entry, including those
        // already applied to the parent.
        processChildWidgetsMapping(widget, widgetDataMap, request);
    }

    /**
     * This method considers whether this widget can have child widgets and if so it-then calculates
     * if any of the {@link VUIWidget#getChildWidgetPrefixes child widget prefixes} is used by any
     * of the widget data name/value pairs. If such pair is identified, then the child widget with
     * the prefix's attributes are updated (set) using the name without the prefix (child widget prefix).
     *
     * @param widget
     * 	the widget we are configuring
     *
     * @param widgetDataMap
     * 	the map containing the XML data of this widget
     *
     * @param request
     * 	the current request context, so we can configure a request dependent setting.
     *
     * @throws UIException
     * 	if the child widget configuration failed for any reason.
     */
    protected void processChildWidgetsMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
        throws UIException
	{
	    Set<String> prefixes = widget.getChildWidgetPrefixes();
	    if (prefixes != null && prefixes.size() > 0)
	    {
	        Iterator<Map.Entry<String, Object>> iter = widgetDataMap.entrySet().iterator();
	        while (iter.hasNext())
	        {
	            Map.Entry<String, Object> entry = iter.next();
	            String key = entry.getKey();
	            Object value = entry.getValue();
	            // Only String, Boolean and Integer values are copied. Null entries and objects
	            // such as the attribute definition data are skipped.
	            if (value == null || (!(value instanceof String) && !(value instanceof Boolean) && !(value instanceof Integer)))
	            {
	                continue;
	            }
	            Iterator<String> iterPrefixes = prefixes.iterator();
	            while (iterPrefixes.hasNext())
	            {
	                String prefix = iterPrefixes.next();
                    if (key.startsWith(prefix))
                    {
                        String property = key.substring(prefix.length());
                        VUIWidget childWidget = widget.getChildWidget(prefix);
                        if (childWidget != null)
                        {
                            if (value instanceof String)
                            {
                                childWidget.setStringProperty(property, (String)value);
                            }
                            else if (value instanceof Boolean)
                            {
                                childWidget.setBooleanProperty(property, (Boolean)value);
                            }
                            else if (value instanceof Integer)
                            {
                                childWidget.setIntegerProperty(property, (Integer)value);
                            }
                        }
                        // Stops at the first matching prefix even when no child widget exists for
                        // it, so the key is never tried against later prefixes.
                        break;
                    }
	            }
	        }
	    }
	}

    protected abstract void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
        throws UIException;

    protected void processCustomMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
        throws UIException
    {
        Iterator<Map.Entry<String, String>> iter = _customMapping.entrySet().iterator();
        String oldAttrName;
        while (iter.hasNext())
        {
            Map.Entry<String, String> entry = iter.next();
            oldAttrName = entry.getKey();
            if (widgetDataMap.containsKey(oldAttrName))
            {
                // Only widget-data keys present in the map are applied, each converted with
                // toString before the setter is called.
                setAttr(widget, entry.getValue(), widgetDataMap.get(oldAttrName).toString(), request);
            }
        }
    }

    private void setAttr(VUIWidget widget, String attrName, String attrValue, Request request)
        throws UIException
    {
        try
        {
            // Builds the setter name, e.g. "miscValue" gives "setMiscValue". Only a public method
            // taking a single String matches, so boolean or int setters cannot be targets.
            String methodName = "set" + attrName.substring(0, 1).toUpperCase() + attrName.substring(1);
            Method m = widget.getClass().getMethod(methodName, new Class[] {String.class});
            m.invoke(widget, new Object[] {attrValue});
        }
        catch (NoSuchMethodException e)
        {
            String className = widget.getClass().getName();
            if (log.isDebugEnabled())
            {
                log.debug("Attribute '" + attrName + "' not found in widget class '" + className + "'.", e);
            }
            // Thrown when no one-String setter of that name exists. The message carries the
            // attribute and the widget class name.
            throw uiException(request.getLocale(), "widget.mapping.attribute.notexist", new String[] { attrName, className }, e);
        }
        catch (IllegalArgumentException e)
        {
            String className = widget.getClass().getName();
            if (log.isDebugEnabled())
            {
                log.debug("Could not set attribute '" + attrName + "' for widget class '" + className + "' via Java reflection.", e);
            }
            throw uiException(request.getLocale(), "widget.mapping.attribute.failure", new String[] { attrName, className }, e);
        }
        catch (IllegalAccessException e)
        {
            String className = widget.getClass().getName();
            if (log.isDebugEnabled())
            {
                log.debug("Could not set attribute '" + attrName + "' for widget class '" + className + "' via Java reflection.", e);
            }
            throw uiException(request.getLocale(), "widget.mapping.attribute.failure", new String[] { attrName, className }, e);
        }
        catch (InvocationTargetException e)
        {
            String className = widget.getClass().getName();
            if (log.isDebugEnabled())
            {
                log.debug("Could not set attribute '" + attrName + "' for widget class '" + className + "' via Java reflection.", e);
            }
            throw uiException(request.getLocale(), "widget.mapping.attribute.failure", new String[] { attrName, className }, e);
        }
    }

    /**
     * The state is stored in the widget data map itself, so it lives only for one loadWidget call.
     */
    protected void setInOptions(int value, Map<String, Object> widgetDataMap)
    {
        widgetDataMap.put(IN_OPTIONS_ATTRIBUTE, value);
    }

    protected int getInOptions(Map<String, Object> widgetDataMap)
    {
        Object obj = widgetDataMap.get(IN_OPTIONS_ATTRIBUTE);
        if (null == obj)
        {
            // Equals STATE_BEFORE, so an unset state reads as "before".
            return -1;
        }
        return (Integer)obj;
    }

    /**
     * Returns a new handler per call. Subclasses may override this to parse further tags.
     */
    protected TagHandler getTagHandler()
    {
        return new WidgetMapTagHandler();
    }

    /**
     * A convenience method to generate an exception with the given message key, {@link Locale locale} reference and a throwable object.
     * Uses the VUI custom message resource to load the exception message.
     *
     * @param locale
     * 	the locale used to generate this exception's message
     *
     * @param messageKey
     * 	the key of the message used to populate this exception's message
     *
     * @param throwable
     * 	the cause for this exception
     *
     * @return a new {@link UIException} instance.
     */
    protected UIException uiException(Locale locale, String messageKey, Throwable throwable)
    {
        return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, messageKey, throwable);
    }

    /**
     * A convenience method to generate an exception with the given message key, {@link Locale locale} reference, message parameter and a throwable object.
     * Uses the VUI custom message resource to load the exception message.
     *
     * @param locale
     * 	the locale used to generate this exception's message
     *
     * @param messageKey
     * 	the key of the message used to populate this exception's message
     *
     * @return a new {@link UIException} instance.
     */
    protected UIException uiException(Locale locale, String messageKey, Object parameter, Throwable throwable)
    {
        return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, messageKey, parameter, throwable);
    }

    /**
     * A convenience method to generate an exception with the given message key, {@link Locale locale} reference, message parameters and a throwable object.
     * Uses the VUI custom message resource to load the exception message.
     *
     * @param locale
     * 	the locale used to generate this exception's message
     *
     * @param messageKey
     * 	the key of the message used to populate this exception's message
     *
     * @param parameters
     * 	the parameters used in the message.
     *
     * @param throwable
     * 	the cause for this exception
     *
     * @return a new {@link UIException} instance.
     */
    protected UIException uiException(Locale locale, String messageKey, Object[] parameters, Throwable throwable)
    {
        return UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale, messageKey, parameters, throwable);
    }


    /**
     * An inner class, so it can reach setInOptions on the enclosing map. It starts each parse in
     * STATE_BEFORE.
     */
    public class WidgetMapTagHandler
        extends BasicTagHandler
    {
        @Override
        public void initialize(Map<String, Object> widgetDataMap)
        {
            super.initialize(widgetDataMap);
            setInOptions(STATE_BEFORE, widgetDataMap);
        }
    }

}

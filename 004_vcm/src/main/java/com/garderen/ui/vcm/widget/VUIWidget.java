package com.garderen.ui.vcm.widget;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.session.SessionService;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Filled in by a widget map. Each setter is called only when its key appears in the attribute's
 * widget data, so an implementation must hold a usable default for every property.
 */
public interface VUIWidget
{
    public void setName(String name);

    public String getName();

    public void setLocale(Locale locale);

    public Locale getLocale();

    public void setPrefix(String prefix);

    public String getPrefix();

    public void addChildWidget(VUIWidget widget);

    /**
     * A null or empty set means the widget has no children. Widget-data keys are matched against
     * these prefixes with startsWith, and the first match in iteration order wins, so no prefix
     * should begin another.
     */
    public Set<String> getChildWidgetPrefixes();

    public boolean existsChildWidgetPrefix(String prefix);

    /**
     * May return null for a listed prefix. Matching widget-data entries are then dropped rather
     * than passed on.
     */
    public VUIWidget getChildWidget(String prefix);


    public boolean isVisible();

    public void setVisible(boolean visible);

    public String getValidationExpr();

    public void setValidationExpr(String validationExpr);

    public String getValidationExprOther();

    public void setValidationExprOther(String validationExprOther);

    public String getValidationType();

    public void setValidationType(String validationType);

    public String getAuthGroupsHidden();

    public void setAuthGroupsHidden(String authGroupsHidden);

    public String getAuthGroupsRO();

    public void setAuthGroupsRO(String authGroupsRO);

    public String getAuthGroupsRW();

    public void setAuthGroupsRW(String authGroupsRW);

    /**
     * Returns the authorized mode of this attribute definition for the current session.
     *
     * @param sessionService
     * 	the session service needed to get the authorized groups
     *
     * @return
     * 	the authorized mode of this attribute definition
     */
    public String getAuthorizedMode(SessionService sessionService)
        throws UIException;

    public String getDefaultValueExpr();

    /**
     * This value is the default value implemented as an expression that can contain references
     * to other attributes and functions.
     * @param expr
     *            - the expression that defines the default value
     */
    public void setDefaultValueExpr(String expr);

    /**
     * A plain defaultValue entry sets this to "CN". An explicit defaultValueType entry is applied
     * afterwards and wins.
     */
    public String getDefaultValueType();

    /**
     * The default value type defines how the default value is processed. The default value can be used
     * as an expression or as a constant value.
     * @param type
     *         - the type of the default value.
     */
    public void setDefaultValueType(String type);

    /**
     * Returns the default value of the widget, evaluated from its
     * <code>{@linkplain #getDefaultValueExpr() default value expression}</code>.
     * @param requestService
     *            - an instance of {@link RequestService}.
     * @param attrDef
     *            - the attribute definition instance.
     * @param locale
     *            - the locale used for the evaluation.
     * @return the default value expression's evaluation result.
     * @throws UIException
     *             - If a problem occurs processing the default value expression to obtain its value.
     */
    public Object getDefaultValue(RequestService requestService, AttributeDefinitionData attrDef, Locale locale)
        throws UIException;

    public String getExtraHtml();

    public void setExtraHtml(String extraHtml);

    public String getFailureMessageExpr();

    public void setFailureMessageExpr(String failureMessageExpr);

    /**
     * The map sets 0 for "STR" and 1 for "MSBNDL". Any other value leaves the current type
     * unchanged.
     */
    public int getFailureMessageType();

    public void setFailureMessageType(int failureMessageType);

    public String getMiscValue();

    public void setMiscValue(String miscValue);

    public String getOnChangeFunction();

    public void setOnChangeFunction(String onChangeFunction);

    public String getOverridePath();

    public void setOverridePath(String overridePath);

    public String getOverrideType();

    public void setOverrideType(String overrideType);

    public String getReferenceClass();

    public void setReferenceClass(String referenceClass);

    public String getReferenceType();

    public void setReferenceType(String referenceType);

    public String getTransformClass();

    public void setTransformClass(String transformClass);

    /**
     * The map sets 0, 1 or 2 for TRANSFORM_IMPL_NONE, TRANSFORM_IMPL_DEFAULT and
     * TRANSFORM_IMPL_JAVA_CLASS. Other values keep the type configured on the map.
     */
    public int getTransformType();

    public void setTransformType(int transformType);

    /**
     * Support for post processing specific widget properties. This provides post processing widgets the opportunity
     * to set and transform custom properties for any specific widget type.
     *
     * @param propertyName
     *            - the name of the property to set value for.
     * @param value
     *            - the value to set.
     */
    public String getStringProperty(String propertyName);
    /**
     * Child widgets receive the widget-data key with its prefix removed and its case kept: prefix
     * "title" and key "titleColor" give property "Color".
     */
    public void setStringProperty(String propertyName, String value);
    public void setIntegerProperty(String propertyName, Integer value);
    public Integer getIntegerProperty(String propertyName);
    public void setBooleanProperty(String propertyName, Boolean value);
    public Boolean getBooleanProperty(String propertyName);

    /**
     * Widgets with the reference type of Java class must specify the value for at least the name property.
     * Setting name/value pairs is done via this method.
     *
     */
    public void addToReferenceData(String name, String value);

    /**
     * Returns a list of maps containing the reference data in the DRTO reference data format.
     *
     * @return
     *         - the reference data list of name/value maps
     */
    public List<Map<String,String>> getReferenceData();

    /**
     * This method is called by a mapper instance. The widget is expected to set the list's data.
     *
     * @param data
     *            - list of a name/value pair maps.
     */
    public void setReferenceData(List<Map<String,String>> data);
}

package com.garderen.ui.vcm.widget.renderer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.wrapper.WrapperSettingsManager;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.core.transport.TransportFactory;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base renderer that holds one attribute's label, flags and value and writes it through a resolved
 * template. Validation and default value accessors forward to the widget, so setWidget must be
 * called before them.
 */
public abstract class AbstractRenderer implements WidgetRenderer, AuthorizableRenderer, ValidatableRenderer, DefaultableRenderer, Serializable {

	private static final long serialVersionUID = -6924723721576363051L;

    /**
     * 'name' nds accessor for Attributes and Relationships
     */
	protected static final String CTATTR_LABEL_NAME = "name";

	/**
	 * 'helptext' nds accessor for Attributes and Relationships
	 */
	protected static final String CTATTR_LABEL_HELP_TEXT = "helpText";

	/**
	 * 'tooltip' nds accessor for Attributes and Relationships
	 */
	protected static final String CTATTR_LABEL_TOOLTIP = "tooltip";

	/**
	 * Transient because the class is Serializable; getLog recreates it after deserialization, so
	 * always go through getLog.
	 */
	private transient ContextLogger log;

	protected ContextLogger getLog() {
	    if (null == log) {
	        log = ContextLogger.getLogger(getClass());
	    }
	    return log;
	}

	/**
	 * _locale, _ctXmlName and _wrappedContentTypes are set by prepare on every render and are
	 * stale or null before it.
	 */
	protected Locale _locale;

	protected String _ctXmlName;

	protected VUIWidget _widget;

	protected String _templateName;

	protected String _id;

	protected String _name;

	protected String _helpText;

	protected String _tooltip;

	protected boolean _isVisible;

	protected boolean _isRequired;

	protected boolean _isReadOnly;

	protected boolean _hasRendered;

	protected AttributeDefinitionData _data;

	protected boolean _isNested;

	protected boolean _isRelator;

	protected String _relationId;

	protected RendererTemplateResolver _resolver = new WidgetTemplateResolver();

	protected String _groupName;

	private String _htmlId;

	private Object _value;

	/**
	 * String form of _value; null means it has not been converted yet.
	 */
	private String _converted = null;

	private Map<String, List<ContentType>> _wrappedContentTypes = null;

	/**
	 * Prepare the rendering state
	 *
	 * @param request the current request
	 * @param writer the writer to which output will be sent
	 * @param service the current service instance
	 * @return true if rendering should continue
	 */
	protected boolean prepare(Request request, Writer writer, Service service)
	{
		_locale = request.getLocale();
		try
		{
			_ctXmlName = StringUtil.htmlUnescape(request.getAttribute(".vui.editor.type.xml.name"));
		}
		catch (UIException ex)
		{
			if (getLog().isErrorEnabled()) {
                getLog().error("Error obtaining object type XML name from request.", ex);
			}
			// An empty XML name lets rendering go on when the request attribute cannot be read.
			_ctXmlName = "";
		}

		// The map is cached on the request, so only the first renderer in a request asks
		// WrapperSettingsManager, and later renderers share the same map.
		Map<String, List<ContentType>> wrappedContentTypes = CollectionsUtil.uncheckedConvert((Map) service.getRequest().getAttribute(".vui.widget.wrappedContentTypes"));
		if (null == wrappedContentTypes)
		{
			try
			{
				// get the content type bean(s) that represent the wrapper
				// content types
				wrappedContentTypes = WrapperSettingsManager.getInstance().getWrapperContentTypes(true, true);
			}
			catch (ASException e)
			{
				if (getLog().isErrorEnabled()) {
				    getLog().error("Error getting the wrapper content types map.", e);
				}
				// On failure an empty list is stored under defaultMedia and defaultFile so lookups
				// of those keys still get a list. This fallback is cached, so the request does not
				// retry.
				wrappedContentTypes = new HashMap<String, List<ContentType>>();
				wrappedContentTypes.put("defaultMedia", new ArrayList<ContentType>());
				wrappedContentTypes.put("defaultFile", new ArrayList<ContentType>());
			}
			service.getRequest().setAttribute(".vui.widget.wrappedContentTypes", wrappedContentTypes);
		}
		_wrappedContentTypes = wrappedContentTypes;
		// The base always continues; subclasses override to stop rendering.
		return true;
	}

	/**
	 * Cleanup any per-rendering state
	 *
	 * @param request the current request
	 * @param writer the writer to which output will be sent
	 * @param service the current service instance
	 * @param success true if the rendering was successful
	 */
	protected void cleanup(Request request, Writer writer, Service service, boolean success)
	{

	}

	public void render(Request request, Writer writer, Service service)
	{
		RequestService requestService = service.getRequest();
		Map<String, Object> state = LayoutManager.getState(service);

		// save off the original renderer and set this renderer as the current
		// renderer
		// this ensures that the widget renderer being properly referenced in the
		// wrapped
		// templates.
		Object saveRenderer = requestService.getAttribute("com.garderen.ui.vcm.widget.renderer.WidgetRenderer");
		requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.WidgetRenderer", this);

		// A false return exits before the try, so cleanup does not run; the saved renderer and
		// layout state are restored here instead.
		if (!prepare(request, writer, service))
		{
			requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.WidgetRenderer", saveRenderer);
			LayoutManager.setState(service, state);
			return;
		}

		TemplateResponse response = new TemplateResponse();
		response.setRequest(request);
		Transport transport = TransportFactory.getTransport("basic");

		String templateName;
		boolean success = false;
		try
		{
			templateName = _resolver.resolveTemplate(request, getTemplate(), this);
			// Returning here still runs finally, with success false.
			if (null == templateName)
			{
				if (getLog().isErrorEnabled()) {
				    getLog().error("Unable to resolve template: " + getTemplate());
				}
				return;
			}
			response.setTemplate(templateName);

			transport.createOutput(response, writer, service);

			success = true;
		}
		catch (UIException e)
		{
			if (getLog().isErrorEnabled()) {
			    getLog().error("Unable to render widget", e);
			}
			return;
		}
		finally
		{
			// Cleanup gets false after a null template or UIException; runtime exceptions pass
			// through after finally runs.
			cleanup(request, writer, service, success);

			// Restoring the saved renderer lets a nested render leave its caller current again.
			requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.WidgetRenderer", saveRenderer);
			LayoutManager.setState(service, state);
		}

	}

	public AttributeDefinitionData getData()
	{
		return _data;
	}

	public void setData(AttributeDefinitionData val)
	{
		_data = val;
	}

	public boolean hasValue()
	{
		// note: a 0-length collection is a valid value
		return _value != null;
	}

	public void setValue(Object value, boolean converted)
	{
		_value = value;
		// With converted true the value is taken as already converted and its toString is cached.
		// Otherwise the cache is cleared so getValue converts on demand.
		_converted = converted && null != value ? value.toString() : null;
	}

	public Object getRawValue()
	{
		return _value;
	}

	public String getValue()
	{
		String ret = "";
		if (hasValue())
		{
			// convert null to force conversion
			if (null == _converted)
			{
				// This needs setData and the locale from prepare. The result is cached until the
				// next setValue, so setValue(x, false) followed by two getValue calls converts
				// once.
				_converted = DataTypeUtil.convertAttributeValue(_value, getData().getDataType(), _locale).toString();
			}

			ret = _converted;
		}

		// This returns an empty string, never null, when there is no value.
		return ret;
	}

	public boolean hasRendered()
	{
		return _hasRendered;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String val)
	{
		_name = val;
	}

	public String getId()
	{
		// The data-derived id wins; _id is used only when there is no data or the id is empty.
		String id = getRendererId();
		// if id is empty, use default id
		if (StringUtil.isEmpty(id))
		{
			id = _id;
		}
		return id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public String getHTMLId()
	{
		return _htmlId;
	}

	public void setHTMLId(String id)
	{
		_htmlId = id;
	}

	public String getHelpText()
	{
		return _helpText;
	}

	public void setHelpText(String val)
	{
		_helpText = val;
	}

	public String getTooltip()
	{
		return _tooltip;
	}

	public void setTooltip(String val)
	{
		_tooltip = val;
	}

	public boolean isVisible()
	{
		return _isVisible;
	}

	public void setVisible(boolean val)
	{
		_isVisible = val;
	}

	public boolean isRequired()
	{
		return _isRequired;
	}

	public void setRequired(boolean val)
	{
		_isRequired = val;
	}

	public boolean isReadOnly()
	{
		return _isReadOnly;
	}

	public boolean isReadOnly(boolean isNew)
	{
		// start with checking the readOnly property of the field
		boolean readOnly = isReadOnly();

		// if not readOnly, check if top key and not new
		if (!readOnly)
		{
			// This runs only when readOnly is false. The cast fails at runtime if the parent data
			// is not a RelationData.
			RelationData relationData = (RelationData) (Object) getData().getParentData();
			// A key of the top relation that is not a relator becomes read-only once the object
			// exists, for example when isNew is false.
			if (isKey() && !isRelator() && relationData.isTopRelation())
			{
				// if not new, set it to readonly
				readOnly = !isNew;
			}
		}

		return readOnly;
	}

	public void setReadOnly(boolean val)
	{
		_isReadOnly = val;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ui.vcm.widget.renderer.WidgetRenderer#isKey()
	 */
	public boolean isKey()
	{
		return getData().getKey();
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ui.vcm.widget.renderer.WidgetRenderer#setWidget(com.garderen.ui.vcm.widget.VUIWidget)
	 */
	public void setWidget(VUIWidget widget)
	{
		_widget = widget;
	}

	public VUIWidget getWidget()
	{
		return _widget;
	}

	public void setTemplate(String templateName)
	{
		_templateName = templateName;
	}

	public String getTemplate()
	{
		return _templateName;
	}

	public boolean canDisplayValue()
	{
		// This is true when no data is set, and false for BLOB and CLOB types.
		return null == _data || !(_data.getDataType().isBLOB() || _data.getDataType().isCLOB());
	}

	public boolean isRelator()
	{
		return _isRelator;
	}

	public void setRelator(boolean val)
	{
		_isRelator = val;
	}

	public boolean isNested()
	{
		return _isNested;
	}

	public void setNested(boolean val)
	{
		_isNested = val;
	}

	public void setTemplateResolver(RendererTemplateResolver resolver)
	{
		_resolver = resolver;
	}

	public String getAuthorizedMode(SessionService session)
	{
		String ret = null;

		try
		{
			// A UIException yields null. A missing widget throws NullPointerException.
			ret = _widget.getAuthorizedMode(session);
		}
		catch (UIException ex)
		{
			if (getLog().isErrorEnabled()) {
			    getLog().error("Unable to get authorized mode", ex);
			}
		}
		return ret;
	}

	public String getValidationType() {
		return _widget.getValidationType();
	}

	public void setValidationType(String validationType) {
		_widget.setValidationType(validationType);
	}

	public String getValidationExpr() {
		return _widget.getValidationExpr();
	}

	public void setValidationExpr(String validationExpr) {
		_widget.setValidationExpr(validationExpr);
	}

	public String getValidationExprOther() {
		return _widget.getValidationExprOther();
	}

	public void setValidationExprOther(String validationExprOther) {
		_widget.setValidationExprOther(validationExprOther);
	}

	public int getFailureMessageType() {
		return _widget.getFailureMessageType();
	}

	public void setFailureMessageType(int failureMessageType) {
		_widget.setFailureMessageType(failureMessageType);
	}

	public String getFailureMessageExpr() {
		return _widget.getFailureMessageExpr();
	}

	public void setFailureMessageExpr(String failureMessageExpr) {
		_widget.setFailureMessageExpr(failureMessageExpr);
	}

	public String getDefaultValue() {
		return _widget.getDefaultValueExpr();
	}

	public void setDefaultValue(String defaultValue) {
		_widget.setDefaultValueExpr(defaultValue);
	}

	public String getDefaultValueType() {
		return _widget.getDefaultValueType();
	}

	public void setDefaultValueType(String defaultValueType) {
		_widget.setDefaultValueType(defaultValueType);
	}

	public boolean isDefaultable() {
		// Every renderer built on this base takes a default value.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ui.vcm.widget.renderer.WidgetRenderer#setGroupName(java.lang.String)
	 */
	public void setGroupName(String groupName)
	{
        _groupName = groupName;
	}

	public String getGroupName() {
		return _groupName;
	}

	public void setRelationId(String relationId)
	{
	   _relationId = relationId;
	}

	public String getRelationId()
	{
	   return _relationId;
	}

	/*
	 * Gets the rendererId which is based off the fully qualified id of the
	 * data, i.e., "attr1.attr2"
	 */
	public String getRendererId() {
		String rendererId = null;
		AttributeDefinitionData attrDef = getData();
		if (null != attrDef)
		{
			// For an FQ id of attr1.attr2 this yields .attr1.attr2. It is null when no data is
			// set.
			rendererId = "." + AttributeUtil.getFQId(attrDef, (RelationData) (Object) attrDef.getParentData(), getRelationId());
		}
	    return rendererId;
	}

	public String getStringProperty(String property)
	{
		return getWidget().getStringProperty(property);
	}

	public Integer getIntegerProperty(String property)
	{
		return getWidget().getIntegerProperty(property);
	}

	public Boolean getBooleanProperty(String property)
	{
		return getWidget().getBooleanProperty(property);
	}

	/**
	 * Get the Map of content types that represent the wrapped formats for a
	 * widget.
	 *
	 * @return a <code>Map</code> of the wrapper content types
	 */
	public Map<String, List<ContentType>> getWrappedContentTypes()
	{
		// This is null until prepare has run for this renderer.
		return _wrappedContentTypes;
	}
}

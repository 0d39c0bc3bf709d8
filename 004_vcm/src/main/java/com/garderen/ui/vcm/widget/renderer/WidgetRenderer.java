/*
 * Declares the base contract for every widget renderer: rendering to a writer for a request and
 * service, the attribute definition data being rendered, identity values such as name, id, HTML
 * id, relation id and group name, the value in raw and string form, and display flags such as
 * visible, required, read-only, nested and relator. A renderer is bound to its widget through
 * setWidget and gets its template through a pluggable RendererTemplateResolver. Typed lookups by
 * key read further properties.
 */
package com.garderen.ui.vcm.widget.renderer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.io.Writer;

/**
 * Base interface for all renderers
 */
public interface WidgetRenderer {
	/**
	 * Attribute key for a renderer, spelled as this interface's fully qualified name.
	 */
	public static final String RENDERER_ATTRIBUTE = "com.garderen.ui.vcm.widget.renderer.WidgetRenderer";

	public void render(Request request, Writer writer, Service service);
	
	public AttributeDefinitionData getData();
	
	public void setData(AttributeDefinitionData data);
	
	public boolean hasRendered();
	
	public String getName();
	
	public void setName(String name);
	
	public String getId();
	
	public void setId(String id);
	
	public String getRendererId();
		
	public void setRelationId(String relationId);

	public String getRelationId();
	
	public boolean hasValue();
	
	public String getHTMLId();
	
	public void setHTMLId(String htmlId);
 
	public String getValue();
	
	public Object getRawValue();
	
	public void setValue(Object value, boolean string);
	
	public String getHelpText();
	
	public void setHelpText(String helptext);
	
	public String getTooltip();

	public void setTooltip(String param);

	public boolean isVisible();

	public void setVisible(boolean visible);

	public boolean isRequired();

	public void setRequired(boolean required);

	public boolean isReadOnly();
	
	public boolean isReadOnly(boolean passthrough);

	public void setReadOnly(boolean readOnly);

	public boolean isKey();

	public void setWidget(VUIWidget widget);
	
	public VUIWidget getWidget();

	public void setTemplate(String localTemplate);

	public String getTemplate();

	public boolean canDisplayValue();

	public boolean isNested();

	public void setNested(boolean nested);

	public boolean isRelator();

	public void setRelator(boolean relator);

	public boolean isDefaultable();
	
	public void setTemplateResolver(RendererTemplateResolver templateResolver);
	
	public void setGroupName(String name);
	
	public String getGroupName();
	
	/**
	 * These lookups return wrapper types, so callers must allow for null; EditLiveRenderer, for
	 * one, replaces a null string property with an empty string before splitting it.
	 */
	public String getStringProperty(String key);

	public Integer getIntegerProperty(String key);
	
	public Boolean getBooleanProperty(String key);
}

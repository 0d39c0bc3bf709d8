/*
 * Loads the values already chosen in a multi-value relation field so the widget can show them as
 * selected. prepare runs the superclass preparation and then init. init reads editor ids from
 * request attributes, loads the edited content instance or a new instance for cloning, and reads
 * the relation named by the parent RelationData. For each related object it records the value of
 * the attribute whose column source matches the widget's selection column. getValues returns what
 * init gathered, and the other getters delegate to the widget.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.VUIObjectMultiSelectWidget;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

public class ObjectMultiSelectRenderer extends ObjectSelectRenderer implements
		com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer,
		Serializable {

	private static final long serialVersionUID = 3189459372035466242L;
	
	/** list of multiple selected values */
	private List<String> multiValues_ = new ArrayList<String> ();
	
	/**
	 * Constructor for ObjectMultiSelectRenderer.
	 * Marks this renderer as a relator.
	 */
	public ObjectMultiSelectRenderer () {
		super ();
		setRelator (true);
	}

	/**
	 * Overridden from the superclass.  This performs the superclass's prepare () method and then
	 * init ().
	 */
	@Override
	protected boolean prepare(Request request, Writer writer, Service service) {
		super.prepare (request, writer, service);
		// init runs after the superclass prepare; prepare returns true whatever the superclass
		// returned.
		init (request, writer, service);
		return true;
	}

	/**
	 * Gets the values from the object selected.
	 * @param request request
	 * @param writer writer
	 * @param service service
	 */
	private void init(Request request, Writer writer, Service service) {
		ContentInstance ci = null;
		String id = null;
		String type = null;
		String relationKeyAttributeValue = null;

		try {

			type = (String) service.getRequest().getAttribute(".vui.editor.type");
			String typeId = (String) service.getRequest().getAttribute(".vui.editor.type.id");
			// For a relation editor the content instance comes from parentId, and the editor id is
			// the key of the relation record being edited.
			if ("Relation".equals(type)) {
				id = (String) service.getRequest().getAttribute("parentId");
				relationKeyAttributeValue = (String) service.getRequest().getAttribute(".vui.editor.id");
			} 
			else {
				id = (String) service.getRequest().getAttribute(".vui.editor.id");
			}
			
			String cloneId = (String) service.getRequest().getAttribute(".vui.editor.clone");
			// A non-empty clone id replaces whichever id was chosen above.
			boolean cloneMode = !StringUtil.isEmpty (cloneId);
			if (cloneMode) {
	  			id = cloneId;
	  		}
			
			// Null, empty or new-editor ids load nothing, so ci stays null and getValues stays
			// empty.
			if ((null != id) && (id.length () > 0) && (!IdUtil.isNewEditorId (id))) {
				// Get an instance to populate the detail data from.
				ContentInstanceLogic ciLogic = (ContentInstanceLogic) LogicFactory.getLogic (ContentInstanceLogic.class, request);
				if (cloneMode) {
					// In clone mode a new instance of typeId is built from the source id, so its
					// relations are the source's.
					ci = ciLogic.getNewContentInstance(null,typeId,id);
				} 
				else {
					ci = ciLogic.get (id);
				}
			}

			if (ci != null) {
				// The parent data must be a RelationData; its name selects which relation's
				// objects are read.
				RelationData relationData = (RelationData) (Object) getData ().getParentData ();
				AttributedObject[] aObjs = null;
				if ("Relation".equals (type)) {
					// A relation record not yet saved has no stored relations, so aObjs stays
					// null.
					if (!IdUtil.isNewEditorId (relationKeyAttributeValue)) {
						ContentRelationInstance cri = (ContentRelationInstance) EditorUtil.
										getRelationInstance (ci, relationKeyAttributeValue);
						aObjs = cri.getRelations (relationData.getName ());
					}
				}
				else{
					aObjs = ci.getRelations(relationData.getName ());
				}
				// _widget must be a VUIObjectMultiSelectWidget here, or the cast fails.
				String selectionColumn = ((VUIObjectMultiSelectWidget) _widget).getSelectionColumn ();
				if (aObjs != null) {
					for (AttributedObject aObj : aObjs) {
						AttributeData attrs [] = aObj.getAttributes();
						for (AttributeData attr : attrs) {
							String thisName = attr.getAttributeDefinition().getColumnSource();
							// Column sources are compared with the selection column ignoring case.
							if (thisName.equalsIgnoreCase (selectionColumn)) {
								String value = (String) attr.getValue();
								// One entry per matching attribute per related object, in array
								// order; duplicate values are kept.
								multiValues_.add (value);
							}
						}
					}
				}
			} // ci != null
			
		} catch (UIException ex) {
			// Logged, then rethrown unchecked like an ApplicationException.
			if (getLog ().isEnabledFor(Level.ERROR)) { 
				getLog().error("UIException for: " + id + ": " + ex.toString());
			}
			throw new RuntimeException (ex);
		} catch (ApplicationException ex) {
			if (getLog ().isEnabledFor(Level.ERROR)) { 
				getLog().error("Runtime Exception for :" + id + ": " + ex.toString()); 
			}
			throw new RuntimeException (ex);
		}
	}
	
	@Override
	public boolean isRequired() {
		// Not required, there can be zero
		return false;
	}

	@Override
	public int getSortType()  {
		// These getters cast _widget to VUIObjectSelectWidget and return its setting unchanged.
		return ((VUIObjectSelectWidget)_widget).getSortType();
	}

	@Override
	public String getSortColumn ()  {
		return ((VUIObjectSelectWidget)_widget).getSortColumn ();
	}

	@Override
	public String getRelationName()    {
		return ((VUIObjectSelectWidget)_widget).getRelationName ();
	}

	@Override
	public String getAttributeName () {
		return ((VUIObjectSelectWidget)_widget).getAttributeName ();	
	}
	
	@Override
	public List<String> getValues () {
		// Returns the field itself, so changes made by a caller change this renderer's values.
		return multiValues_;
	}

	@Override
	public boolean isReadOnly (boolean isNew) {
		// The isNew flag is ignored; new and existing instances get the same answer.
		return isReadOnly ();
	}
}

/*
 * Extends the list-select renderer to handle multi-selection over a relation. During prepare it
 * loads the content instance being edited and collects the values of the widget's selection column
 * from each row of the relation named by the parent data. Those values are stored in
 * _selectedValues and exposed either as a list or as a JSON array of one-element arrays. Request
 * attributes decide whether the content is fetched by id, taken from a clone source or created new
 * for a form. They also decide whether the rows come from the content itself or from a nested
 * relation instance.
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
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.VUIListMultiSelectWidget;
import com.garderen.ui.vcm.widget.VUIListSelectWidget;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/**
 * <p>Implementation of {@link com.garderen.ui.vcm.widget.renderer.ListMultiSelectRenderer}.</p>
 */
public class ListMultiSelectRenderer
  extends ListSelectRenderer
    implements
      com.garderen.ui.vcm.widget.renderer.ListMultiSelectRenderer,
      Serializable
{

	private static final long serialVersionUID = 1482147749822404456L;

	private static final String MAN = "MAN";
	private static final String DESC = "DESC";
	private static final String ASC = "ASC";
	private static final String NONE = "NONE";

	/**
	 * Set only through setSelectedValues. It stays null when init finds no content to read, and
	 * getSelectedValuesJsonArray then returns "[]".
	 */
	private List<String> _selectedValues;

  /**
   * Constructor
   */
  public ListMultiSelectRenderer()
  {
    setRelator(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean prepare(Request request, Writer writer, Service service)
  {
    super.prepare(request, writer, service);
    // init runs after the base prepare and reads this._widget and getData(). The method always
    // returns true, because failures inside init surface as RuntimeException instead.
    init(request, writer, service);
    return true;
  }

	@Override
	protected void cleanup(Request request, Writer writer, Service service, boolean success)
	{
	}

  /**
   * Initialize Render
   *
   * @param writer
   * @param service
   */
  private void init(Request request, Writer writer, Service service)
  {
    String contentId = null;
    String relationKeyAttributeValue = null;
		
		try {
      String type = (String) service.getRequest().getAttribute(".vui.editor.type");
			String typeId = (String) service.getRequest().getAttribute(".vui.editor.type.id");
      String selectionColumn = ((VUIListMultiSelectWidget) this._widget).getSelectionColumn();

			// When editing a relation, the content id is the parent id and the editor id is the
			// key of the nested relation row. In every other case the editor id is the content id.
			if ("Relation".equals(type)) {
        contentId					 = (String) service.getRequest().getAttribute("parentId");
        relationKeyAttributeValue = (String) service.getRequest().getAttribute(".vui.editor.id");
      }
      else {
        contentId = (String) service.getRequest().getAttribute(".vui.editor.id");
      }

			RequestService requestService = service.getRequest();
        String cloneId = (String) requestService.getAttribute(".vui.editor.clone");
        boolean cloneMode = !StringUtil.isEmpty(cloneId);
			 	boolean ucMode = requestService.getAttribute("ucForm") != null;

				// A non-empty clone id replaces the content id, so the values are read from the
				// source being cloned.
				if (cloneMode) contentId = cloneId;
			
        // Content is loaded in form mode, or when the content id is non-empty and is not a
        // new-editor id. A new, unsaved editor therefore gets no preselected values.
        if (ucMode || null != contentId && contentId.length() > 0 && !IdUtil.isNewEditorId(contentId)) {
        ContentInstanceLogic ciLogic =
          (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        ContentInstance ci;
        
        if (cloneMode || ucMode) {
		      // Clone and form modes build a new instance from the type id and content id instead
		      // of fetching the saved instance.
		      ci = ciLogic.getNewContentInstance(null, typeId, contentId);
          } else {
            ci = ciLogic.get(contentId);
          }

        if (ci != null) {
				  RelationData relationData = (RelationData) (Object) getData().getParentData();
          List<String> selectedValues = new ArrayList<String>();
          AttributedObject[] aObjs = new AttributedObject[]{};

          if ("Relation".equals(type)) {

            // A relation key that is a new-editor id has no saved relation instance to read, so
            // aObjs stays an empty array.
            if (!IdUtil.isNewEditorId(relationKeyAttributeValue)) {
           		ContentRelationInstance cri =
            (ContentRelationInstance)
              EditorUtil.getRelationInstance(ci, relationKeyAttributeValue);
              if (cri != null) aObjs = cri.getRelations(relationData.getName());
            }

          } else {
            aObjs = ci.getRelations(relationData.getName());
          }

          if (aObjs != null) {
            for (AttributedObject attributedObject : aObjs) {
              AttributeData[] attrs = attributedObject.getAttributes();
                for (AttributeData attributeData : attrs) {
                  String thisName = attributeData.getAttributeDefinition().getColumnSource();
                  // Each attribute whose column source equals the selection column adds one value,
                  // with null written as "". For example, three relation rows that each carry that
                  // column give three entries, in row order.
                  if (thisName.equals(selectionColumn)) {
                    Object val = attributeData.getValue();
                    String selectedValue = "";
                    if (val != null) {
                     selectedValue = val.toString();
                    }
                  selectedValues.add(selectedValue);
                }
              }
            }
          }
          setSelectedValues(selectedValues);
        }
      }
    } catch (UIException e) {
        // A UIException or an ApplicationException is logged and then rethrown unchecked.
        if (this.getLog().isEnabledFor(Level.ERROR)) {
          this.getLog().error("UIException for: " + contentId + ": " + e.toString());
        }
        throw new RuntimeException(e);
      } catch (ApplicationException e) {
          if (this.getLog().isEnabledFor(Level.ERROR)) {
            this.getLog().error("Runtime Exception for :" + contentId + ": " + e.toString());
          }
          throw new  RuntimeException(e);
        }
  }

	@Override
	public boolean isRequired()
	{
		// Never required, so the inherited isShowClearButton depends only on the widget's
		// clear-button setting.
		return false;
	}

	@Override
	public String getRelationName()
	{
		RelationData relationData = (RelationData) (Object) getData().getParentData();
		// Reads the relation name from the parent data, the same value init uses to pick the
		// relation rows.
		return relationData.getName();
	}

	@Override
	public List<String> getSelectedValues()
	{
		return _selectedValues;
	}

	@Override
	public String getSelectedValuesJsonArray()
	{
		// Each value becomes a one-element array; for example, the values a and b give
		// [["a"],["b"]]. A null or empty list gives [].
		StringBuilder strValsArr = new StringBuilder("[");
		List<String> selectedValues = getSelectedValues();

		if (selectedValues != null) {
			int selValSize = selectedValues.size();
			for (int i = 0; i < selValSize; i++) {
				String thisVal = selectedValues.get(i);
				if (thisVal != null) {
					thisVal = JSONUtil.encodeString(thisVal);
				}
				strValsArr.append("[\"").append(thisVal).append("\"]");
				if (i < selectedValues.size() - 1) {
					strValsArr.append(',');
				}
			}
		}
		strValsArr.append(']');
		return strValsArr.toString();
	}

	@Override
	public void setSelectedValues(List<String> values)
	{
		this._selectedValues = values;
	}

	@Override
	public String getSortType()
	{
		// Widget codes 1, 2 and 3 map to MAN, ASC and DESC; any other code, including 0, gives
		// NONE.
		int sortInt = ((VUIListSelectWidget) this._widget).getSortType();
		switch (sortInt) {
			case 1:
				return MAN;
			case 2:
				return ASC;
			case 3:
				return DESC;
			default:
				return NONE;
				}
	}

	@Override
	public boolean isReadOnly(boolean isNew)
	{
		// The isNew argument is ignored, and the call delegates to the no-argument isReadOnly.
		return isReadOnly();
	}

}

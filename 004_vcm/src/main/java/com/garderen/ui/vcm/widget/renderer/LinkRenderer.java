package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * Widget renderer interface for links which are not relations.
 */
public interface LinkRenderer extends WidgetRenderer {

   /**
    * name of form that is associated with this renderer
    */
   public String getForm();

   /**
    * id of form that is associated with this renderer
    */
   public String getFormId();

   /**
    * name of transformer that is associated with this widget
    */
   public String getTransformer();

   /**
    * list of item types which can be selected for this link
    */
   public List<Map<String, String>> getSelectableItemTypes();

   /**
    * List of file asset which can be selected for this link
    */
   public List<Map<String, String>> getSelectableFileTypes();
}

package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * Widget renderer interface for medias
 */
public interface MediaRenderer extends WidgetRenderer {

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
    * list of media types which can be selected for this link
    */
   public List<Map<String, String>> getSelectableMediaTypes();
}

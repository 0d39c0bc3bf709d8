package com.garderen.ui.vcm.widget.renderer;

import java.util.List;

/**
 * An interface which represents a ListSelectWidget related item
 */
public interface ListMultiSelectRenderer extends WidgetRenderer {

   /**
    * Get the name of the related item
    */
   public String getRelationName();

   /**
    * Get list selected item values
    */
   public List<String> getSelectedValues();

   /**
    * Set list selected item values
    */  
   public void setSelectedValues(List<String> values);  
   
   /**
    * Json array for selected items
    */
   public String getSelectedValuesJsonArray();

   /**
    * what sort type is associated with this list
    */
   public String getSortType();

}

package com.garderen.ui.vcm.widget.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;

import java.util.List;

/**
 * An interface which represents a ListSelectWidget
 */
public interface ListSelectRenderer extends WidgetRenderer {

   /** Name of Render Type to have the list widget repopulate itself */
   public static final String  LIST_USER_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.LIST";
   /** Name of Render Type to have the list widget get a guid and then repopulate itself */
   public static final String  LIST_GUID_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.GUID";
   /** Name of Render Type to have the list widget get the next ID from a param manager repopulate itself */
   public static final String  LIST_NEXT_ID_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.GET_NEXT_ID";   
   /** A widget option to use a dropdown with a <i>no button</i> */
   public static final int NO_SHOW_CLEAR_BUTTON = 0;
   /** A widget option to use a dropdown with a <i>clear</i> button */
   public static final int SHOW_CLEAR_BUTTON = 1;   
   
   /**
    * Get all list items associated with this list
    */
   public List<VUISimpleSelectItem> getItems();

   /**
    * Json array for list items
    */
   public String getItemsJsonArray();

   /**
    * Get the type of list to render
    */
   public int getType();

   /**
    * Is the list expected to have a small number of data items
    */
   public boolean isSmallDataSet();

   /**
    * Was this list rendered a mulit-select list
    */
   public boolean isMultiSelect();

   /**
    * what reference type is associated with this list
    */
   public String getReferenceType();

   /**
    * What is the height of the list shown on the page
    */
   public int getRows();
   
   /**
    * what is the height of the list in pixels
    */
   public int getHeight();
   
   /**
    * what is the width of the list in pixels
    */
   public int getWidth();
   
   /**
    * What is the full path to a custom selector jsp
    */
   public String getCustomJspUri();
   
   /**
    * @return If the 'clear' button should be displayed when using a small dataset
    */
   public boolean isShowClearButton();
   
   /**
    * @param showClearButton If the 'clear' button should be displayed when using a small dataset
    */
   public void setShowClearButton(boolean showClearButton);
   
   /**
    * Get the transformed value for the list widget
    * @param v The value to transform
    * @return The transformed value
    * @throws ApplicationException 
    */
   public String getTransformedValue(String v) throws ApplicationException;
}

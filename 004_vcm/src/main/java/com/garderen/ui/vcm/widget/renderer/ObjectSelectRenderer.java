package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * An interface which represents a ObjectSelectWidget related item
 */
public interface ObjectSelectRenderer {

   /* this is a type field that holds the type
    * of widget the selector is - repeat, select,
    * hierarchy, etc. 
    */
   public int getType();
   
   /** 
    * this field represents how the value
    * of this widget needs to be represented,
    * from url/pool path, pool path, or mdmid
    */
   public int getValueType();
   
   /**
    * Is the list expected to have a small number of data items
    */
   public boolean isSmallDataSet();
   
   /**
    * Was this list rendered a mulit-select list
    */
   public boolean isMultiSelect();  
   
   /**
    * does the user have the ability to create new objects
    */
   public boolean isAllowCreate();
   
   /**
    * get the types of objects that can be selected
    */
   public List<Map<String, String>> getSelectableTypes();
   
   /**
    * get the items that can be selected
    */
   public List<Map<String, String>> getSelectableItems();

   /**
    * get the height of the selector
    */
   public int getHeight();

   /**
    * get the width of the selector
    */
   public int getWidth();    
   
   /**
    * does the selector have to show the full path
    */
   public boolean getShowFullPath(); 

   /**
    * is the object selector defaulting to a guide path?
    */
   public boolean isDefaultPathIsRoot(); 
   
   /**
    * is this in exclusion mode
    */
   public boolean isExclusionMode(); 
   
   /**
    * what is the display type when creating new objects
    */
   public int getDefaultCreationFolderType(); 
   
   /**
    * what is the id of the default folder when creating new objects
    */
   public String getDefaultCreationFolderId(); 
   
   /**
    * what is the class of the default folder when creating new objects
    */
   public String getDefaultCreationFolderClass();
   
   /**
    * what is the default selector folder
    */
   public String getDefaultSelectFolder();
   
   /**
    * what is the default folder path
    */
   public String getDefaultSelectFolderPath();
   
   /**
    * what is the default selector channel
    */
   public String getDefaultSelectChannel();
   
   /**
    * what is the default channel path
    */
   public String getDefaultSelectChannelPath();
   
   /**
    * what is the sort type associated with this item set
    */
   public int getSortType();
   
   /**
    * this portion of the object selector contains a column
    * which id will be used for the displayed sortable value
    */
   public String getSortColumn(); 
   
   /**
    * find the name of the related item
    */
   public String getRelationName();
   
   /**
    * find the name of the attribute on the relation name
    */
   public String getAttributeName();
   
   /**
    * Get list selected item values
    */
   public List<String> getValues();
   
   /**
    * return of list of values as string maps
    * (value, expandKey)
    */
   public List<Map<String, String>> getValueMaps();
   
   /**
    * get the attribute to display when the referenced
    * pool or type is not found
    * if true the pool/path was not found
    * if false the content type name was not found
    */
   public boolean getRefNotFoundContentType();

   /**
    * get the attribute to display when the referenced
    * pool or folder is not found
    * if true the folder was not found
    * if false the channel was not found
    */
   public boolean getRefNotFoundFolder();

   /**
    * get the attribute to display when the referenced
    * pool or channel is not found
    * if true the channel was not found
    * if false the site was not found
    */
   public boolean getRefNotFoundChannel();
   
   /**
    * whether is should include files or not
    */
   public boolean isIncludeFile();   

   /**
    * whether is should include media items or not
    */
   public boolean isIncludeMedia();
   
   /**
    * the root folder id for when the guide path is specified
    */
   public String getRootFolderId();
   
   /**
    * the root folder name for when the guide path is specified
    */
   public String getRootFolderName();  
   
   /**
    * whether the root folder is selectable by the user
    */
   public boolean isRootFolderSelectable();  
}

package com.garderen.ui.api.mypage;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * A Feature is a logical feature of the application defined in the
 * *mypage*.xml bean files. Features represent a visual element on
 * the workspace UI such as a Button or MenuItem as well as the actions
 * those items are associated with.
 */
public interface Feature
{
    /**
     * Returns the id of the feature entry
     * 
     * @return The Feature id
     */
    public String getId();
    
    /**
     * Sets the id of the feature entry
     * 
     * @param id
     */
    public void setId(String id);
    
    /**
     * Returns the list of subFeatures of this Feature
     * 
     * @return
     */
    public List<Feature> getSubFeatures();
    
    /**
     * Sets the list of subFeatures of this Feature
     * 
     * @param subFeatures
     */
    public void setSubFeatures(List<Feature> subFeatures);
    
    /**
     * Returns the client-side event handler name
     * 
     * @return The event handler name
     */
    public String getClickHandler();
    
    /**
     * Set the client-side event handler name
     * 
     * @param clickHandler
     */
    public void setClickHandler(String clickHandler);
    
    /**
     * Dumps this Feature and its sub Features to a simple
     * json structure
     * 
     * @param request
     *        The request corresponding to this call
     * @return The Map containing the json structure for this Feature
     * @throws UIException
     */
    public Map<String, Object> dump(Request request) throws UIException;
}

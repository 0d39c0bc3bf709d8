package com.garderen.ui.api.mypage;

import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A Feature is a logical feature of the application defined in the
 * *mypage*.xml bean files. Features represent a visual element on
 * the workspace UI such as a Button or MenuItem as well as the actions
 * those items are associated with.
 */
public abstract class AbstractFeature implements Feature
{
    /** The feature id of the entry. This is used to lookup translations, images, etc */
    private String id;

    /** The list of all sub features */
    private List<Feature> subFeatures;	
    
    /** This is the client-side event handler that is called when the 
     * corresponding element is clicked on */
    private String clickHandler;

    /**
     * Returns the id of the feature entry
     * 
     * @return The Feature id
     */
    @Override
    public String getId()
    {
        return id;
    }
    
    /**
     * Sets the id of the feature entry
     * 
     * @param id
     */
    @Override
    public void setId(String id)
    {
        this.id = id;
    }
        
    /**
     * Returns the list of subFeatures of this Feature
     * 
     * @return
     */
    @Override
    public List<Feature> getSubFeatures()
    {
        // Returns the held list itself, not a copy. It is null until setSubFeatures is called.
        return subFeatures;
    }
    
    /**
     * Sets the list of subFeatures of this Feature
     * 
     * @param subFeatures
     */
    @Override
    public void setSubFeatures(List<Feature> subFeatures)
    {
        this.subFeatures = subFeatures;
    }
    
    /**
     * Returns the client-side event handler name
     * 
     * @return The event handler name
     */
    @Override
    public String getClickHandler()
    {
        return clickHandler;
    }
    
    /**
     * Set the client-side event handler name
     * 
     * @param clickHandler
     */
    @Override
    public void setClickHandler(String clickHandler)
    {
        this.clickHandler = clickHandler;
    }

    /**
     * A utility method for adding common MyPage attributes to a map
     *
     * @param map
     *        The map to put the attributes into
     * @param locale
     *        The locale to use for translating the text (display name)
     */
    @SuppressWarnings("boxing")
    protected void putCommonAttributes(Map<String,Object> map, Locale locale)
    {
        // Read through getId() rather than the field, so an override of getId() supplies both the
        // id entry and the message key.
        String id = getId();

        // All entries have an id
        map.put("id", id);

        // All entries have a display name
        String displayName = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, id);
        // The id is also the message key. When no message exists for it, the id itself is shown,
        // HTML-escaped; a message that is found is put as it stands.
        if (StringUtil.isEmpty(displayName))
            displayName = StringUtil.htmlEscape(id);
        map.put("text", displayName);    

        // Every entry written through this method gets this same type, whatever the subclass.
        map.put("type", "MyPageAction");

        // All entries are expanded by default
        map.put("expanded", true);
    }
}

package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.util.LanguageUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract <code>AbstractContentItemEditor</code> is a base class that is useful
 * when building a content item-derived VCM editor.
 * <p/>
 * Uses the following requests attributes specific for <code>AbstractContentItemEditor</code>
 * and all object instances derived from this class: <code>channelIds</code> and 
 * <code>categoryIds</code>. Further attributes are handled by the superclasses.
 * <p/>
 * This class formats specific metadata under the following keys:
 * <ul>
 * <li><code>AbstractContentItemEditor</code>: <code>language</code> or <code>defaultLanguage</code></li>
 * </ul>
 */
public abstract class AbstractContentItemEditor extends
        AbstractManagedObjectEditor
{

    /**
     * {@inheritDoc}
     * <p/>
     * Adds channel and category content item membership using the
     * <code>saveChannels</code> and <code>saveCategories</code>
     * methods. 
     * 
     * @see #saveChannels(Request, Method, Map)
     * @see #saveCategories(Request, Method, Map)
     */
    @Override
    protected void prepareObject(final Request request,
            final Method method, final Map<String, Object> data)
            throws UIException
    {
        // The order is fixed: security and scheduling from the superclass first, then channels,
        // then categories.
        super.prepareObject(request, method, data);
        saveChannels(request, method, data);
        saveCategories(request, method, data);
    }

    /**
     * Creates or updates the channel associations of the editor's content item.
     * The <code>channelIds</code> attribute can specify membership in multiple
     * channels as a comma-separated list of object IDs. An empty value clears
     * all channel associations; a missing value leaves them unchanged.
     * 
     * @param request The request initiating this operation.
     * @param method The method that selects this editor.
     * @param data The properties map.
     * @throws UIException If an exception occurs. 
     */
    protected void saveChannels(final Request request, final Method method,
            final Map<String, Object> data) throws UIException
    {

        final Locale locale = request.getLocale();
        final String channelAssociationIds = (String) request
                .getAttribute("channelIds");
        // A missing attribute leaves the channel associations unchanged. An empty string clears
        // them.
        if (channelAssociationIds == null)
        {
            return;
        }
        try
        {
            if (channelAssociationIds.length() > 0)
            {
                final String[] channelIds = StringUtil.toArray(
                        channelAssociationIds, ",");
                final ChannelRef[] channelRefs = new ChannelRef[channelIds.length];
                for (int i = 0; i < channelIds.length; i++)
                {
                    // Each id is turned into a ref. If a ref is not a ChannelRef, this cast fails
                    // with ClassCastException.
                    channelRefs[i] = (ChannelRef) (Object) new ManagedObjectVCMRef(
                            channelIds[i]).asManagedObjectRef();
                }
                ((ContentItem) getEditorObject())
                        .setChannelAssociations(channelRefs);
            }
            else
            {
                ((ContentItem) getEditorObject()).clearChannelAssociations();
            }
        }
        catch (final ASException e)
        {
            // AS errors and remote errors are both reported as editor.save.failure.
            throw uiException(locale, "editor.save.failure", e);
        }
        catch (final RemoteException e)
        {
            throw uiException(locale, "editor.save.failure", e);
        }
    }

    /**
     * Uses the <code>categoryIds</code> request attribute to add category
     * object associations to the content item object.
     * <p/>
     * The value of the <code>categoryIds</code> attribute can be a 
     * list of category IDs in the comma-separated string representation.
     * <p/>
     * Perform the following general steps:
     * <ul>
     * <li>Obtain a category IDs list by breaking on the delimiter</li>
     * <li>Setup a <code>CategoryLogic</code> object using its 
     *     <code>LogicFactory.getLogic()</code> method.</li>
     * <li>Request category objects in the map notation by looping one-by-one 
     *     through the identified category IDs with the 
     *     <code>CategoryLogic.load()</code> method.</li>
     * <li>Use the path attribute from each object as the taxonomy classification.</li>
     * </ul>
     * @param request The request initiating this save operation.
     * @param method The method defining the editor where this operation happens.
     * @param data The local client data.
     * @throws UIException If an exception occurs.
     */
    protected void saveCategories(final Request request, final Method method,
            final Map<String, Object> data) throws UIException
    {
     
        final String categoryAssociationIds = (String) request.getAttribute(
                "categoryIds");
        
        final List<String> categoryPaths = new ArrayList<String>();
        
        // A missing attribute returns before setTaxonomyClassifications is called, so the existing
        // classifications stay. An empty string falls through and sets an empty array.
        if (categoryAssociationIds == null)
        {
            return;
        }
        if (categoryAssociationIds.length() > 0)
        {
            // The split does no trimming. String.split drops trailing empty parts, so "a,b,"
            // yields two ids.
            final String[] categoryIds = categoryAssociationIds.split(",");
            
            final CategoryLogic catLogic = (CategoryLogic) LogicFactory
                                  .getLogic(CategoryLogic.class, request);
            
            // A category that fails to load is skipped and the rest are still saved, so the result
            // can hold fewer paths than there are ids. A category with no path adds null.
            for (final String categoryId : categoryIds)            
            {
                try
                {
                final Map<String, Object> category = catLogic.load(categoryId);
                
                categoryPaths.add((String)category.get("path"));
                }
                catch (final UIException uiEx)
                {
                    // skip if no path could be retrieved
                }
            }
        }
        ((ContentItem)getEditorObject()).setTaxonomyClassifications(
                categoryPaths.toArray(new String[categoryPaths.size()]));        
        
    } // end saveCategories()

    /**
     * Adds language information to the content item's metadata.
     * <p/>
     * If a valid target locale is specified on the request and that language
     * is active, it is made available under the <code>language</code> key.
     * Otherwise, the user's default <code>AsLocale</code>, if active, is made
     * available under the <code>defaultLanguage</code> key.
     */
    protected void setMultilingualData(final Request request,
            final Locale locale, final Map<String, Object> map)
            throws UIException
    {
        // A valid target GUID whose language is inactive adds nothing. In that case there is no
        // fallback to defaultLanguage, because the fallback runs only when the target is not a
        // valid GUID.
        final String languageId = getTargetLocale(request);
        if (GUID.isValid(languageId))
        {
            final Map<String, Object> asLocale = LanguageUtil
                    .convertToPropertyMap(languageId, locale);
            if (asLocale != null
                    && Boolean.TRUE.equals(asLocale.get("active")))
            {
                map.put("language", asLocale);
            }
        }
        else
        {
            final String localeId = LocaleUtil.getUserLocaleId(request
                    .getService());
            Locale defaultLocale;
            // If the user has no locale id stored, the request's locale stands in as the default.
            if (null == localeId)
            {
                defaultLocale = request.getLocale();
            }
            else
            {
                defaultLocale = LocaleUtil.getLocale(localeId);
            }
            try
            {
                final AsLocale defaultLang = AsLocale.findByLocale(
                        defaultLocale, null);
                // Only an active default language is exposed. A null result from the lookup adds
                // nothing.
                if (defaultLang != null && defaultLang.getData().getActive())
                {
                    map.put("defaultLanguage", LanguageUtil
                            .convertToPropertyMap(new AsLocaleRef(defaultLang),
                                    locale));
                }

            }
            catch (final ASException e)
            {
                // This runs while building load data, so failures use the load key rather than the
                // save key.
                throw uiException(request.getLocale(), 
                        "editor.load.failure", e);
            }
        }
    }
   
} // class AbstractContentItemEditor

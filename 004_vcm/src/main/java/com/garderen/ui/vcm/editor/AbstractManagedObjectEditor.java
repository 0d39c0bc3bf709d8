package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.renderer.LayoutManager;
import com.garderen.ui.vcm.widget.transformer.Transformer;
import com.garderen.ui.vcm.widget.transformer.WidgetTransformerFactory;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * An <code>AbstractManagedObjectEditor</code> is a base class that is useful
 * when building a VCM editor.
 * <p/>
 * Uses the following request attributes specific for a 
 * <code>AbstractManagedObjectEditor</code> and all object instances
 * derived from this class: <code>publishDate</code>, <code>unpublishDate</code>,
 * <code>authorizedGroups</code>, <code>inheritGroups</code>, and <code>background</code>.
 * Further attributes are handled by the superclasses.
 * <p/>
 * This class formats specific metadata under the following keys:
 * <ul>
 * <li><code>GROUPS_ATTRIBUTE</code>: the editor groups</li>
 * </ul>
 */
public abstract class AbstractManagedObjectEditor extends
        AbstractAuthorizedEditor
{

    /**
     * The attribute key where the add/edit groups and tabs are stored.
     */
    public static final String GROUPS_ATTRIBUTE =
        "com.garderen.ui.vcm.editor.ContentInstanceEditor.groups";

    /**
     * The resource definition key for the "general" panel name.
     */
    public static final String GROUP_GENERAL_ID = 
        "com.garderen.ui.vcm.editor.general";
    
    /**
     * Metadata key name representing a content attribute's group name.
     */
    private static final String CTATTR_LABEL_GROUP_NAME = "groupName";

    /**
     * {@inheritDoc}
     * <p/>
     * Saves object editor security permissions and scheduling dates. 
     * 
     * @see #saveSecurity(Request, Method, Map)
     * @see #saveSchedulingdates(Request, Method, Map)
     */
    protected void prepareObject(final Request request, final Method method,
            final Map<String, Object> data) throws UIException
    {
        // This does not call super.prepareObject. Security is applied before the scheduling dates.
        saveSecurity(request, method, data);
        saveSchedulingdates(request, method, data);
    }

    /**
     * Persists the access control list (ACL) entries on the editor object
     * as well as, for channels, membership in authorized groups defined by a
     * comma-separated list stored in the <code>authorizedGroups</code> request
     * attribute.
     * 
     * @param request The request initiating this operation.
     * @param method The method defining the editor where this happens.
     * @param data The editor data to be persisted.
     * @throws UIException If an exception occurs.
     */
    protected void saveSecurity(final Request request, final Method method,
            final Map<String, Object> data) throws UIException
    {
        final Object mo = getEditorObject();
        // The ACL is handled for every object type. The channel-only steps below depend on the
        // authorizedGroups attribute being present.
        prepareAcl(request, data);
        // Authorized groups for channels
        if ((mo instanceof Channel)
                && request.hasAttribute("authorizedGroups"))
        {
            final Channel channel = (Channel) mo;
            // Set the authorized groups
            final String authGroups = request
                    .getAttribute("authorizedGroups");
            String[] authGroupsArr;
            if (!StringUtil.isEmpty(authGroups))
            {
                // The split does no trimming. An empty or missing value clears the channel's
                // authorized groups.
                authGroupsArr = authGroups.split(",");
            }
            else
            {
                authGroupsArr = new String[0];
            }
            channel.setAuthorizedGroups(authGroupsArr);
            // Set the inheritance level
            final Boolean inherit = 
                Boolean.valueOf(
                        (String) request.getAttribute(
                                "inheritGroups"));            
            // Boolean.valueOf gives false for null or any text other than "true", so missing
            // attributes mean no inheritance.
            final Boolean background = 
                Boolean.valueOf(
                        (String) request.getAttribute(
                                "background"));
            // Inheritance is recursive only when inheritGroups is true and background is false.
            // For example, inheritGroups=true with background=true still gives INHERIT_NONE.
            InheritanceLevelType inheritanceLevel =
                InheritanceLevelType.INHERIT_NONE;
            if (inherit && !background)
            {
                inheritanceLevel =
                    InheritanceLevelType.INHERIT_ALL_RECURSIVELY;
            }
            ObjectOpener.setInheritanceLevel(
                    channel, inheritanceLevel);
            // Do not reset the status after commit
            channel.setResetStatusAfterCommit(false);
        }


    }

    /**
     * Obtains the <code>publishDate</code> and <code>unpublishDate</code>
     * parameters from the request and, if provided, assigns them to
     * the <code>ManagedObject</code> instance associated with the editor.
     * Values are milliseconds since the epoch; a non-positive or empty
     * value clears the date.
     * 
     * @param request The request initiating this operation.
     * @param method The method defining the editor where this happens.
     * @param data The editor data to be persisted.
     * @throws UIException If an exception occurs.
     * 
     * @see ManagedObject#setPublishDate(Date)
     * @see ManagedObject#setUnpublishDate(Date)
     */
    protected void saveSchedulingdates(final Request request,
            final Method method, final Map<String, Object> data)
            throws UIException

    {
        final Locale locale = request.getLocale();
        try
        {
            final ManagedObject editorObject = (ManagedObject) getEditorObject();
            // Publish date
            String publishingDate = request
                    .getAttribute("publishDate");
            // Values are epoch milliseconds: "86400000" sets a date one day after the epoch, and
            // "0" or "-5" clears the date. Non-numeric text throws NumberFormatException, which is
            // not caught here.
            if (!StringUtil.isEmpty(publishingDate))
            {
                final long publishDateValue = Long.parseLong(publishingDate);
                if (publishDateValue > 0)
                {
                    editorObject.setPublishDate(new Date(publishDateValue));
                }
                else
                {
                    editorObject.setPublishDate(null);
                }
            }
            else if (publishingDate != null && publishingDate.length() == 0)
            {
                // This is reached only when StringUtil.isEmpty is true. An empty string clears the
                // date, while a null (missing attribute) leaves it unchanged.
                editorObject.setPublishDate(null);
            }
            // Unpublish date
            final String unpublishingDate = request
                    .getAttribute("unpublishDate");
            // The unpublish date follows exactly the same rules as the publish date.
            if (!StringUtil.isEmpty(unpublishingDate))
            {
                final long unpublishDateValue = Long
                        .parseLong(unpublishingDate);
                if (unpublishDateValue > 0)
                {
                    editorObject.setUnpublishDate(new Date(unpublishDateValue));
                }
                else
                {
                    editorObject.setUnpublishDate(null);
                }
            }
            else if (unpublishingDate != null && unpublishingDate.length() == 0)
            {
                editorObject.setUnpublishDate(null);
            }
        }
        catch (final ASException e)
        {
            throw uiException(locale, "editor.save.failure", e);
        }

    }

    /**
     * Obtains the object type from the request and additionally
     * prohibits write permissions on objects that are:
     * <ul>
     * <li>marked in a development state in their object type definitions,</li> 
     * <li>locked by a user other than the currently logged in user.</li>
     * </ul>
     * @param request The request from the user.
     * @return True if the user has save permission.
     * @throws UIException If the check fails. 
     */
    @Override
    public boolean isSaveAuthorized(final Request request)
            throws UIException
    {
        // The id must be present: it is dereferenced below, and it is read before the superclass
        // check runs.
        final String id = request.getAttribute(".vui.editor.id");
        // check authz first
        boolean ret = super.isSaveAuthorized(request);
        // The superclass decides first. The checks below can only turn an allowed save into a
        // denied one.
        if (ret)
        {
            try
            {
                ObjectType objectType = null;
                // Ids ending in "STFL" are resolved to the StaticFile type by name instead of from
                // the request's type attributes.
                if (id.endsWith("STFL"))
                {
                    final ObjectTypeLogic logic = (ObjectTypeLogic) LogicFactory
                            .getLogic(ObjectTypeLogic.class, request);
                    objectType = logic
                            .getByName("StaticFile");
                }
                else
                {
                    objectType = getObjectTypeFromRequest(request);
                }
                // check for development use only
                ret = !objectType.getManagedObjectStatus().isDevelopment();
                // A type in development status is denied before any lock lookup is made.
                if (ret)
                {
                    // make sure the write lock is owned by the current user
                    if (!IdUtil.isNewEditorId(id))
                    {
                        // A new object has no lock, so only existing ids are checked.
                        final ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(
                                id);
                        final LockStatus lockStatus = ContentManagementOps.getLockStatus(vcmRef);
                        final String lockOwner = lockStatus.getLockOwner();
                        final String currentUser = request.getService()
                                .getRequest().getActiveUserName();
                        // Save is denied only when the object is locked, the lock owner is known,
                        // and the owner is not the active user. A lock with a null owner does not
                        // block.
                        if ((lockOwner != null && lockStatus.isLocked())
                                && !lockOwner.equals(currentUser))
                        {
                            ret = false;
                        }
                    }
                }
            }
            catch (final ASException e)
            {
                // Lookup failures during this save check are reported under the load key.
                throw uiException(request.getLocale(), "editor.load.failure", e);
            }
        }
        return ret;
    }

    /**
     * Assigns attribute values to the <code>ManagedObject</code> 
     * instance using request values mapped to the top relation's
     * attributes, transformed by the widget transformer of each attribute.
     * 
     * @param mo The <code>ManagedObject</code> to be configured.
     * @param objectType The object type for the managed object.
     * @param request The request initiating this operation.
     * @throws ASException If an AS operation throws.
     * @throws UIException If an exception occurs.
     */
    protected void setAttributeValues(final ManagedObject mo,
            final ObjectType objectType, final Request request)
            throws ASException, UIException
    {
        // Only the top relation's client attributes are considered. Attributes of other relations
        // are not set here.
        final RelationData topRelation = objectType.getData().getTopRelation();
        final String ctName = objectType.getData().getName();
        final AttributeDefinitionData[] adds = topRelation
                .getClientAttributeDefinitions();
        for (final AttributeDefinitionData add : adds)
        {
            final String fqAttrName = AttributeUtil.getFQId(add, topRelation);
            // The request key is "." plus the fully qualified id. For example, "REL.TITLE" is read
            // from ".REL.TITLE", and the transformer receives "TITLE". An id without a dot passes
            // the whole id, because indexOf gives -1.
            final String name = "." + fqAttrName;
            // set any value which we have a request param for.
            if (!request.hasAttribute(name))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("No request value found skipping attribute: "
                            + name);
                }
                // An attribute with no request parameter keeps its current value. An empty string
                // is still passed to the transformer.
                continue;
            }
            final String value = (String) request.getAttribute(name);
            if (log.isDebugEnabled())
            {
                log.debug("Setting attribute: " + name);
                log.debug("Raw request value: " + value);
            }
            final int idx = fqAttrName.indexOf(".");
            final String attrName = fqAttrName.substring(idx + 1);
            final Transformer trans = WidgetTransformerFactory.getTransformer(
                    add.getWidgetName(), ctName, attrName);
            final Object transformedValue = trans.transform(value, add, request,
                    mo, mo);
            if (log.isDebugEnabled())
            {
                log.debug("Transformed value: " + transformedValue);
            }
            // The value is stored under the definition's plain name, not the fully qualified id.
            mo.setAttributeValue(add.getName(), transformedValue);
        }
    }

    /**
     * Populates the group names of the editor panels and tabs from the
     * attribute definitions of the object type, when no group name is set yet.
     * Groups are defined by attribute definitions that split on a group.
     * The ordered group entries are stored under <code>GROUPS_ATTRIBUTE</code>.
     * 
     * @param locale The locale of this operation.
     * @param groupName The current group name on the UI.
     * @param otData The object type data.
     * @param data The data receiving the groups.
     * @return The name of the group to display.
     */
    protected String walkGroups(final Locale locale, String groupName,
            final ObjectTypeData otData, final Map<String, Object> data)
    {
        // NOTE: only walk the attribute definitions once.
        if (null == groupName)
        {
            // The definitions are walked only when no group name was requested. Otherwise the
            // given name is returned unchanged and data is not touched.
            final AttributeDefinitionData[] adds = otData.getTopRelation()
                    .getClientAttributeDefinitions();
            // 2. Are there any groups?
            boolean hasGroups = false;
            for (final AttributeDefinitionData add : adds)
            {
                if (add.getGroupSplit())
                {
                    hasGroups = true;
                    break;
                }
            }
            if (hasGroups)
            {
                // 3. Add a default group panel it is to sit at zero position.
                adds[0].setGroupSplit(true);
                if (adds[0].getGroupName() == null)
                {
                    adds[0].setGroupName(GROUP_GENERAL_ID);
                }
                // 4. add a general tab as ordering 0.
                final Map<Integer, String[]> groupNames = 
                    new TreeMap<Integer, String[]>();
                final String xmlName = otData.getName();
                // For these four types, a General entry is placed at ordering 0 only when the
                // first group is not already General. If it is General, groupName stays null for
                // these types.
                if (xmlName.equals("Channel")
                        || xmlName.equals("Site")
                        || xmlName.equals("ContentType")
                        || xmlName.equals("StaticFile"))
                {
                    if (!GROUP_GENERAL_ID.equals(adds[0].getGroupName()))
                    {
                        final String[] entry = {
                                GROUP_GENERAL_ID,
                                    ResourceUtil.getMessage(
                                            "com.garderen.ui.vcm.l10n.EditorResource",
                                            locale,
                                            "general.panel.name") };
                        // Key 0 can be overwritten in step 5 by a definition whose ordering is 0.
                        groupNames.put(0, entry);
                        groupName = GROUP_GENERAL_ID;
                    }
                }
                else
                // walk them
                {
                    groupName = adds[0].getGroupName();
                }
                // 5. get the attribute def names
                for (final AttributeDefinitionData add : adds)
                {
                    if (add.getGroupSplit())
                    {
                        final String grpName = add.getGroupName();
                        // Only the General group's label comes from the editor resource and is
                        // HTML-unescaped. Sub-relation groups below get neither treatment.
                        final String localizedGrpName = grpName != null
                                && grpName.equals(GROUP_GENERAL_ID) 
                                        ? StringUtil.htmlUnescape(
                                                ResourceUtil.
                                                getMessage(
                                                        "com.garderen.ui.vcm.l10n.EditorResource",
                                                        locale,
                                                        "general.panel.name")) 
                                            : add.getGroupName(locale);
                        final String[] entry = { grpName, localizedGrpName };
                        // The TreeMap keeps entries sorted by ordering. A later definition with
                        // the same ordering replaces an earlier one, even one from another
                        // relation.
                        groupNames.put(add.getOrdering(), entry);
                    }
                }
                // 6. Get the groups from any sub-relations as well.
                final RelationData[] relations = otData.getRelation();
                for (final RelationData relation : relations)
                {
                    if (!relation.isTopRelation())
                    {
                        final AttributeDefinitionData[] relationAdds = relation
                                .getClientAttributeDefinitions();
                        for (final AttributeDefinitionData relationAdd : relationAdds)
                        {
                            if (relationAdd.getGroupSplit())
                            {
                                final String grpName = relationAdd
                                        .getGroupName();
                                final String localizedGrpName = relationAdd
                                        .getGroupName(locale);
                                final String[] entry = { grpName, localizedGrpName };
                                groupNames.put(
                                        relationAdd.getOrdering(), entry);
                            }
                        }
                    }
                }
                // Ordered by keys have group name and the i18n group name
                data.put(GROUPS_ATTRIBUTE, groupNames.values());
            }
            return groupName;
        }
        return groupName;
    }

    /**
     * Determines whether the layout is to be done for the given groups.
     * <p/>
     * Resolution may be one of the following:
     * <ul>
     * <li><code>groupName</code> is null and <code>walkedGroupName</code> is null
     * or <code>GROUP_GENERAL_ID</code></li>
     * <li><code>groupName</code> and <code>walkedGroupName</code> are equal</li>
     * </ul>
     * @param groupName The name to resolve against.
     * @param walkedGroupName The groupName discovered by walking the attributes.
     * @return True if one of the above resolutions occurred.
     */
    protected boolean isDoLayout(final String groupName,
            final String walkedGroupName)
    {
        // Examples: (null, null) and (null, GENERAL) give true, ("x", "x") gives true, and (null,
        // "x") gives false.
        boolean ret = false;
        if (groupName == null
                && (walkedGroupName == null || GROUP_GENERAL_ID.equals(walkedGroupName)))
        {
            ret = true;
        }
        else if (groupName != null && groupName.equals(walkedGroupName))
        {
            ret = true;
        }
        return ret;
    }

    /**
     * Delegates to the VCM layout mechanism by calling <code>LayoutManager.setupWidgets</code> 
     * to allow the widget tree to be built and the data to be formatted onto the widget.
     *
     * @param mo The managed object for this type.
     * @param readOnly Pass true if this is a read only editor.
     * @param isNewObject Is this a new object?
     * @param data The name value pair collection to populate.
     * @param request The request invoking this operation.
     * @throws UIException If an exception occurs.
     * 
     * @see com.garderen.ui.vcm.widget.renderer.LayoutManager
     */
    protected void processLayout(final ManagedObject mo,
            final boolean readOnly, final boolean isNewObject,
            final Map<String, Object> data, final Request request)
            throws UIException
    {
        try
        {
            final ObjectTypeData otData = mo.getObjectType().getData();
            // NOTE: the current group name is found via EditorUtil
            // 1. Check to see if we're legacy or split on groups
            boolean hasGroups = false;
            final AttributeDefinitionData[] adds = otData.getTopRelation()
                    .getClientAttributeDefinitions();
            for (final AttributeDefinitionData add : adds)
            {
                if (add.getGroupSplit())
                {
                    hasGroups = true;
                    break;
                }
            }
            String groupName = EditorUtil.getGroupName((String) request
                    .getAttribute(".vui.editor.group"));
            // walkGroups returns the requested name unchanged whenever it is non-null. So for a
            // grouped type, any requested group counts as a match.
            final String walkedName = walkGroups(request.getLocale(), groupName,
                    otData, data); // filling in param map and group name if
                                    // null
            final boolean doLayout = (groupName == null && walkedName == null
                    && !hasGroups)
                    || (hasGroups && groupName != null && groupName
                            .equals(walkedName));
            // Layout runs for types without groups when no group is named, or for grouped types
            // when a group is requested. A grouped type with no requested group gets the groups
            // list but no widgets.
            if (doLayout)
            {
                groupName = walkedName;
                LayoutManager.setupWidgets(otData.getTopRelation(), groupName,
                        mo, isNewObject, data, readOnly, request);
            }
            // With no group, the system fields render, and user fields render only when the type
            // has no groups. A laid-out General group renders both; any other group renders only
            // user fields. Flags are stored as the string "true".
            if (groupName == null)
            {
                data.put(".vui.editor.render.system",
                        Boolean.TRUE.toString());
                if (!hasGroups)
                {
                    data.put(".vui.editor.render.user",
                            Boolean.TRUE.toString());
                }
            }
            else if (doLayout)
            {
                if (groupName.equals(GROUP_GENERAL_ID))
                {
                    data.put(".vui.editor.render.system",
                            Boolean.TRUE.toString());
                }
                data.put(".vui.editor.render.user",
                        Boolean.TRUE.toString());
            }
        }
        catch (final ASException e)
        {
            throw uiException(request.getLocale(), "editor.load.failure", e);
        }
    }

    /**
     * Obtains the <code>ObjectType</code> from the provided request,
     * by type id or else by XML name.
     * 
     * @param request The request invoking this method.
     * @return The <code>ObjectType</code> specifying the type of this
     *     managed object.
     * @throws UIException If no object type is found.
     */
    protected ObjectType getObjectTypeFromRequest(final Request request)
            throws UIException
    {
        ObjectType objectType = null;
        final ObjectTypeLogic logic = (ObjectTypeLogic) LogicFactory.getLogic(
                ObjectTypeLogic.class, request);
        final String objectTypeId = (String) request
                .getAttribute(".vui.editor.type.id");
        // Only a value of exactly 40 characters is tried as a type id. Anything else, or an id
        // that finds no type, falls back to the XML name.
        if (objectTypeId != null && objectTypeId.length() == 40)
        {
            objectType = logic.getByTypeId(objectTypeId);
        }
        if (objectType == null)
        {
            final String typeXmlName = (String) request
                    .getAttribute(".vui.editor.type.xml.name");
            if (typeXmlName != null)
            {
                objectType = logic.getByName(typeXmlName);
            }
        }
        if (objectType == null)
        {
            // This message comes from the VCM resource bundle, not from getResourceBaseName().
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource",
                    request.getLocale(), "object.type.find.failure", "", null);
        }
        return objectType;
    }

    /**
     * Helper method that obtains the targeted locale from the provided
     * request. This is the targeted language for the specific language
     * version object.
     * 
     * @param request The request using this locale identification.
     * @return The target locale specified on the request.
     * @throws UIException If an exception occurs.
     */
    protected String getTargetLocale(final Request request) throws UIException
    {
        // This returns null when the attribute is absent. setMultilingualData then falls back to
        // the default language.
        return (String) request.getAttribute(".vui.editor.target.locale");
    }

} // class AbstractManagedObjectEditor

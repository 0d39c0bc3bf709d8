package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An <code>AbstractAuthorizedEditor</code> is a base class that is useful
 * when building a VCM editor.
 */
public abstract class AbstractAuthorizedEditor extends AbstractVcmEditor
{

    /**
     * {@inheritDoc}
     */
    public boolean isLoadAuthorized(final Request request) throws UIException
    {
        // A null authorizer means authorization is disabled, so every load is allowed without
        // looking at the id or capabilities.
        final Authorizer authorizer = getAuthorizer();
        if (null == authorizer)
        {
            // authorization disabled
            return true;
        }
        // Both branches ask for the same load capabilities. An existing object is checked by its
        // id; a new-editor id has no stored object, so only the request is checked.
        final String id = request.getAttribute(".vui.editor.id");
        if (!IdUtil.isNewEditorId(id))
        {
            // Whether the token is checked depends only on skipLoadAuthorizerTokenCheck for this
            // request.
            return authorizer.isAuthorized(id, getLoadCapabilities(), request,
                    skipLoadAuthorizerTokenCheck(request));
        }
        else
        {
            return authorizer.isAuthorized(getLoadCapabilities(), request,
                    skipLoadAuthorizerTokenCheck(request));
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSaveAuthorized(final Request request) throws UIException
    {
        // This mirrors isLoadAuthorized, using the save capabilities and the save token-check flag
        // instead.
        final Authorizer authorizer = getAuthorizer();
        if (null == authorizer)
        {
            // authorization disabled
            return true;
        }
        // Subclasses that override this method read this same attribute and may only narrow the
        // result.
        final String id = request.getAttribute(".vui.editor.id");
        if (!IdUtil.isNewEditorId(id))
        {
            return authorizer.isAuthorized(id, getSaveCapabilities(), request,
                    skipSaveAuthorizerTokenCheck(request));
        }
        else
        {
            return authorizer.isAuthorized(getSaveCapabilities(), request,
            		skipSaveAuthorizerTokenCheck(request));
        }
    }

    /**
     * Uses the <code>acl</code> request attribute to set new access
     * control list (ACL) settings on a managed object or project.
     * <p/>
     * Depending on the <code>editorObject</code> instance type, takes one of the following actions.
     * <ul>
     * <li><code>ManagedObject</code> instances use the
     * <code>ManagedObject.setAcl(AccessControlList)</code> method.</li>
     * <li><code>Project</code> instances use the
     * <code>Project.getProjectData().setAcl(AccessControlList)</code> method.</li>
     * </ul>
     * <p/>
     * The ACL uses the <code>com.garderen.authz.client.AccessControlEntry</code>
     * mechanism to capture the ACL settings. The request attribute value must
     * use the JSON notation, with a <code>users</code> and a <code>groups</code>
     * list of entries, each holding an <code>id</code>, <code>revokedCaps</code>
     * and <code>grantedCaps</code> value.
     * <p/>
     * The following example illustrates the structure of the request ACL attribute:
     * <pre>
     *  &lt;hidden name=&quot;acl&quot; value=&quot;&quot;&gt;
     *    &lt;list&gt;
     *      &lt;!-- Users --&gt;
     *      &lt;list name=&quot;users&quot;&gt;
     *        &lt;map&gt;
     *          &lt;item name=&quot;id&quot;&gt;31ff5026f6467e4684ca50c421cf110e&lt;/item&gt;
     *          &lt;item name=&quot;revokedCaps&quot;&gt;deleteNode,deleteTree&lt;/item&gt;
     *          &lt;item name=&quot;grantedCaps&quot;&gt;loadNode&lt;/item&gt;
     *        &lt;/map&gt;
     *      &lt;/list&gt;
     *      &lt;!-- Groups --&gt;
     *      &lt;list name=&quot;groups&quot;&gt;
     *        &lt;map&gt;
     *          &lt;item name=&quot;id&quot;&gt;9ff274f27e4825d23bccad55e8e3487f&lt;/item&gt;
     *          &lt;item name=&quot;name&quot;&gt;AllRegisteredUsers&lt;/item&gt;
     *          &lt;item name=&quot;revokedCaps&quot;&gt;createTree&lt;/item&gt;
     *          &lt;item name=&quot;grantedCaps&quot;&gt;deleteNode&lt;/item&gt;
     *        &lt;/map&gt;
     *      &lt;/list&gt;
     *    &lt;/list&gt;
     *  &lt;/hidden&gt;
     * </pre>
     * @param request The request using the <code>acl</code> attribute with data stored in the JSON notation.
     * @param map The properties map.
     * @throws UIException If an exception occurs.
     */
    protected void prepareAcl(final Request request, final Map<String, Object> map) throws UIException 
    {
        // If the acl attribute is absent, the object's ACL is left untouched. If it is present, it
        // fully rebuilds the ACL from the JSON.
        if (request.hasAttribute("acl"))
        {
            try
            {
                final AccessControlList acl = new AccessControlList();
                // getJSONArray throws JSONException when a key is missing, so both "users" and
                // "groups" must be present, even if empty.
                final JSONObject aclJson = new JSONObject(request.getAttribute(
                        "acl"));
                addACLEntries(acl, aclJson.getJSONArray("users"),
                        AuthzAgent.Type.USER);
                addACLEntries(acl, aclJson.getJSONArray("groups"),
                        AuthzAgent.Type.GROUP);
                final Object editorObj = getEditorObject();
                final String id = request.getAttribute(".vui.editor.id");
                String[] authGrps;
                // An existing object keeps the authorized groups stored on it. A new object has
                // none yet, so it gets an empty array.
                if (!IdUtil.isNewEditorId(id))
                {
                    final ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
                    authGrps = ContentManagementOps.getAuthorizedGroups(ref);
                }
                else
                {
                    authGrps = new String[0];
                }
                // The authorized groups go onto the freshly built ACL before it is assigned, so
                // they are not lost when the ACL is replaced.
                DelegateToRoleUtil.setAuthorizedGroups(acl, authGrps);
                // An editor object that is neither a ManagedObject nor a Project gets no ACL; the
                // built list is discarded.
                if (editorObj instanceof ManagedObject)
                {
                    ((ManagedObject) getEditorObject()).setAcl(acl);
                }
                else if (editorObj instanceof Project)
                {
                    ((Project) editorObj).getProjectData().setAcl(acl);
                }
            }
            catch (JSONException ex)
            {
                // JSON parse errors and AS lookup errors both surface as editor.save.failure, with
                // the original exception kept as the cause.
                throw uiException(request.getLocale(),
                        "editor.save.failure", ex);
            }
            catch (ASException ex)
            {
                throw uiException(request.getLocale(),
                        "editor.save.failure", ex);
            }
        }
    }
    
    /**
     * Helper method that adds ACL entries to the provided
     * <code>AccessControlList</code> object.
     * @param acl The <code>AccessControlList</code> object.
     * @param jsonAclEntries The request attribute JSON-formatted array object.
     * @param type The type of agent.
     * @throws JSONException If an exception caused by bad aspects of JSON occurs.
     */
    @SuppressWarnings("unchecked")
    private void addACLEntries(final AccessControlList acl,
            final JSONArray jsonAclEntries, final AuthzAgent.Type type)
            throws JSONException
    {
        // A null or empty array, or a null type, adds no entries.
        if (jsonAclEntries != null && jsonAclEntries.length() > 0
                && type != null)
        {
            final List<Object> aclEntriesObj = JSONUtil.getList(jsonAclEntries);
            String id, revokedCapabilitiesCsv, grantedCapabilitiesCsv;
            for (final Object aclEntryObj : aclEntriesObj)
            {
                // Array elements that are not JSON objects are skipped silently.
                if (aclEntryObj instanceof Map)
                {
                    final Map aclEntryMap = (Map) aclEntryObj;
                    // The id and both capability values must be strings. Any other JSON type fails
                    // the cast with ClassCastException.
                    id = (String) aclEntryMap.get("id");
                    revokedCapabilitiesCsv = (String) aclEntryMap
                            .get("revokedCaps");
                    grantedCapabilitiesCsv = (String) aclEntryMap
                            .get("grantedCaps");
                    final AccessControlEntry aclEntry = new AccessControlEntry();
                    // Any type other than USER or GROUP is treated as a role.
                    if (AuthzAgent.Type.USER.equals(type))
                    {
                        aclEntry.setAgent(AuthzAgent.createAsUser(id));
                    }
                    else if (AuthzAgent.Type.GROUP.equals(type))
                    {
                        aclEntry.setAgent(AuthzAgent.createAsGroup(id));
                    }
                    else // role
                    {
                        aclEntry.setAgent(AuthzAgent.createAsRole(id));
                    }
                    // Each map adds its own entry. This method does not merge two maps that carry
                    // the same id.
                    aclEntry.addRevokedCapabilities(csvToCapArray(revokedCapabilitiesCsv));
                    aclEntry.addGrantedCapabilities(csvToCapArray(grantedCapabilitiesCsv));
                    acl.addEntry(aclEntry);
                }
            }
        }
    }
    
    /**
     * Converts a <code>String</code> representation of capabilities into
     * <code>Capability</code> object instances.
     * @param capsCsv The comma-separated list of capabilities in <code>String</code> form.
     * @return The capabilities as object instances. 
     */
    private Capability[] csvToCapArray(final String capsCsv)
    {
        // A null or empty CSV gives an empty array. Otherwise the value is split on commas without
        // trimming: "deleteNode,deleteTree" gives two names, but "a, b" passes " b". A non-empty
        // value needs an authorizer, because getAuthorizer() is used here without a null check.
        return StringUtil.isEmpty(capsCsv)
                        ? new Capability[0]
                        : (Capability[]) getAuthorizer().convert(
                                Arrays.asList(capsCsv.split(",")));
    }
    
}

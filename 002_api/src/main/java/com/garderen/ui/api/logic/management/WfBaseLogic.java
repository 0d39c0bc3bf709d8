/*
 * Serves as the base for workflow logic classes. It looks up workflow groups, users, roles,
 * program info and definitions on the content server, and keeps each result in the cache reached
 * through getCachedData and putCachedData, keyed by the id passed in. The four find helpers all go
 * through the WfOps handle from ConfigUtil. get resolves a definition through the CMS, either by
 * project path or by object id, depending on whether the id contains a slash. getParameterInfo
 * turns process data info into name, type, description and default maps for subclasses.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.ProgramInfo;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfRole;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.core.UIException;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

public abstract class WfBaseLogic extends AbstractVcmLogic implements com.garderen.ui.api.logic.WfBaseLogic
{
    /**
     * The separator that isPath looks for to tell project paths apart from object ids.
     */
    public static final char FOLDER_PATH_DELIMITER = '/';

    /**
     * Cache-through lookup: a cached WfGroup is returned without a server call, otherwise the
     * group is fetched and stored under id. A null fetched from the server is still handed to
     * putCachedData. Because a null read counts as a miss, the server is asked again on the next
     * call. findUser, findRole and findProgramInfo repeat these steps for their own types.
     */
    protected WfGroup findGroup(String id) throws ConfigException, CMSException, RemoteException
    {
        WfGroup wfGroup = (WfGroup) getCachedData(id, WfGroup.class);
        if (null != wfGroup)
        {
            if (log.isDebugEnabled())
            {
                log.debug("cache hit on WfGroup: " + id);
            }
            return wfGroup;
        }
        WfOps wfOps = ConfigUtil.getWfOps();
        wfGroup = wfOps.getGroup(id);
        putCachedData(id, wfGroup);
        return wfGroup;
    }

    protected WfUser findUser(String id) throws ConfigException, CMSException, RemoteException
    {
        WfUser wfUser = (WfUser) getCachedData(id, WfUser.class);
        if (null != wfUser)
        {
            if (log.isDebugEnabled())
            {
                log.debug("cache hit on WfUser: " + id);
            }
            return wfUser;
        }
        WfOps wfOps = ConfigUtil.getWfOps();
        wfUser = wfOps.getUser(id);
        putCachedData(id, wfUser);
        return wfUser;
    }

    protected WfRole findRole(String id) throws ConfigException, CMSException, RemoteException
    {
        WfRole wfRole = (WfRole) getCachedData(id, WfRole.class);
        if (null != wfRole)
        {
            if (log.isDebugEnabled())
            {
                log.debug("cache hit on WfRole: " + id);
            }
            return wfRole;
        }
        WfOps wfOps = ConfigUtil.getWfOps();
        wfRole = wfOps.getRole(id);
        putCachedData(id, wfRole);
        return wfRole;
    }

    protected ProgramInfo findProgramInfo(String id) throws ConfigException, CMSException, RemoteException
    {
        ProgramInfo programInfo = (ProgramInfo) getCachedData(id, ProgramInfo.class);
        if (null != programInfo)
        {
            if (log.isDebugEnabled())
            {
                log.debug("cache hit on ProgramInfo: " + id);
            }
            return programInfo;
        }
        WfOps wfOps = ConfigUtil.getWfOps();
        programInfo = wfOps.getProgramInfo(id);
        putCachedData(id, programInfo);
        return programInfo;
    }

    /**
     * Returns the workflow definition for a project path or an object id. It returns null when
     * nothing is found or when the found object is not a WfDefinition, and only a real
     * WfDefinition is cached. RemoteException and VgnException become workflow.find.failure
     * carrying the id.
     */
    public WfDefinition get(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Finding workflow definition: " + id);
        }
        WfDefinition wfDef = (WfDefinition) getCachedData(id, WfDefinition.class);
        if (null != wfDef)
        {
            if (log.isDebugEnabled())
            {
                log.debug("cache hit on WfDefinition: " + id);
            }
            return wfDef;
        }

        try
        {
            CMS cms = ConfigUtil.getCMS();
            Object o = null;
            // Example: "/Workflows/Review" contains '/' and is looked up as a project path, while
            // an id without '/' is wrapped in an ObjectId.
            if (isPath(id))
            {
                o = cms.findObjectByProjectPath(id);
            }
            else
            {
                ObjectId objectId = new ObjectId();
                objectId.setId(id);
                o = cms.findObjectById(objectId);
            }
            if (o != null)
            {
                if (WfDefinition.class.isInstance(o))
                {
                    wfDef = WfDefinition.class.cast(o);
                    putCachedData(id, wfDef);
                }
                else
                {
                    if (log.isEnabledFor(Level.ERROR))
                    {
                        log.error("Found wrong object for id: " + id);
                        log.error("--- Found: " + o.getClass().getName());
                        log.error("--- Wanted: " + WfDefinition.class.getName());
                    }
                }
            }
        }
        catch (RemoteException e)
        {
            throw uiException("workflow.find.failure", id, e);
        }
        catch (VgnException e)
        {
            throw uiException("workflow.find.failure", id, e);
        }
        if (null == wfDef && log.isEnabledFor(Level.ERROR))
        {
            log.error("Unable to find workflow definition: " + id);
        }
        return wfDef;
    }

    /**
     * Builds one map per parameter name, in the order getNames returns them, with the keys name,
     * objectType, description and default. A null info or a null name array gives an empty list,
     * never null.
     */
    protected List<Map<String, Object>> getParameterInfo(IProcessDataInfo info) throws CMSException,
            RemoteException
    {
        List<Map<String, Object>> paramInfo = new ArrayList<Map<String, Object>>();
        if (null == info)
        {
            return paramInfo;
        }
        String[] names = info.getNames();
        if (null == names)
        {
            return paramInfo;
        }
        for (int i = 0; i < names.length; i++)
        {
            Map<String, Object> attributes = new HashMap<String, Object>();
            attributes.put("name", names[i]);
            attributes.put("objectType", info.getType(names[i]));
            attributes.put("description", info.getDescription(names[i]));
            attributes.put("default", info.getDefault(names[i]));
            paramInfo.add(attributes);
        }
        return paramInfo;
    }

    /**
     * A '/' anywhere in the id marks it as a path, not only a leading one.
     */
    protected static boolean isPath(String id)
    {
        return id.indexOf(FOLDER_PATH_DELIMITER) > -1;
    }
}

package com.garderen.ui.api.action;

import com.garderen.as.client.common.JobType;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.deployment.DeploymentBean;
import com.garderen.ui.api.logic.DeploymentLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is an action for listing and handling jobs for the deployment package.
 */
public class DeploymentAction extends AbstractVcmAction
{
    private static final String STARTPUBLISH_ACTION = "startpublish";
    private static final String STARTUNPUBLISH_ACTION = "startunpublish";
    private static final String LISTJOBS_ACTION = "listopenjobs";
    private static final String LISTJOBSCONTENTS_ACTION = "listjobcontents";
    private static final String SHOW_UNFILTERED = "unfiltered";

    protected String getLoggingContext()
    {
        return "vcm.api.deployment";
    }

    /**
     * The start publish, start unpublish and open job list methods are authorized by the
     * capabilities declared on their Method. All other methods go through the object-based check
     * of isAuthorizedObjects.
     */
    @Override
    public boolean isAuthorized(Request request) throws UIException
    {
        /* check the method first */
        String methodName = request.getMethod();
        Method method = getMethod(request);

        /* these methods check the method capabilities, other methods check the objects */
        if (STARTPUBLISH_ACTION.equals(methodName) || STARTUNPUBLISH_ACTION.equals(methodName)
                || LISTJOBS_ACTION.equals(methodName))
        {
            /* if a site id is provided, then we check with object id = site */
            boolean isAuthorized;
            Authorizer authorizer = getAuthorizer();
            // The capabilities come from the method resolved for this request, so each action
            // method can require its own capabilities.
            Object capabilities = method.getCapabilities(authorizer);
            String siteId = (String) request.getAttribute("siteId");
            // The token-skip decision comes from the base class and is passed through unchanged on
            // both paths.
            boolean skipToken = skipAuthorizerTokenCheck(request);
            // With a non-empty "siteId", the capabilities are checked against that site as the
            // object. Without one, they are checked without an object.
            if (!StringUtil.isEmpty(siteId))
            {
                isAuthorized = authorizer.isAuthorized(siteId, capabilities, request, skipToken);
            }
            else
            {
                isAuthorized = authorizer.isAuthorized(capabilities, request, skipToken);
            }
            return isAuthorized;
        }
        else
        {
            return isAuthorizedObjects(request);
        }
    }

    /**
     * This method implements the "startpublish" action. The action signature is 
     * deployment/startpublish.action This action is used to create a publish job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void startpublish(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling start publish request");
        }
        
        // The bean reads its own fields from the request. Validity is decided by the bean, not
        // here.
        DeploymentBean bean = new DeploymentBean(request);
        // A job is created only for a valid bean. The bean is dumped even when invalid, so the
        // response always carries its state.
        if(bean.isValid())
        {
            DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
            logic.createJob(bean, JobType.PUBLISH);
        }
        bean.dump(data);
    }

    /**
     * This method implements the "startunpublish" action. The action signature is 
     * deployment/startunpublish.action This action is used to create an unpublish job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void startunpublish(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling start unpublish request");
        }

        // Same flow as startpublish: create only when valid, always dump.
        DeploymentBean bean = new DeploymentBean(request);
        if(bean.isValid())
        {
            DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
            logic.createJob(bean, JobType.UNPUBLISH);
        }
        bean.dump(data);
    }
    
    /**
     * This method implements the "finish" action. The action signature is 
     * deployment/finish.action This action is used to launch a deployment job if it is finishable.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void finish(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling finish request");
        }

        DeploymentBean bean = new DeploymentBean(request);
        // When the bean is not finishable nothing is launched and no entry is written to data.
        if(bean.isFinishable())
        {
            DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
            logic.launchJob(bean);
        }
    }
    
    /**
     * This method implements the "abort" action. The action signature is 
     * deployment/abort.action This action is used to abort a deployment job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void abort(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling abort request");
        }

        // Unlike start and finish, there is no validity check before the job is aborted.
        DeploymentBean bean = new DeploymentBean(request);
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        logic.abortJob(bean);
    }
    
    /**
     * This method implements the "listexcluded" action. The action signature is 
     * deployment/listexcluded.action This action is used to get the excluded items from a job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listexcluded(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling list excluded items request");
        }
        
        DeploymentBean bean = new DeploymentBean(request);
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        List<Map<String, Object>> list = logic.getExcludedList(bean);
        data.put("items", list);
        // "total" is the size of the whole returned list; this result is not paged.
        data.put("total", list.size());
    }
    
    /**
     * This method implements the "listrootexclusions" action. The action signature is 
     * deployment/listrootexclusions.action This action is used to get the excluded root items from a job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listrootexclusions(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling list excluded root items request");
        }
        
        DeploymentBean bean = new DeploymentBean(request);
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        List<Map<String, Object>> list = logic.getRootExcludedList(bean);
        data.put("items", list);
        data.put("total", list.size());
    }

    /**
     * This method implements the "listexclusionsbygroup" action. The action signature is 
     * deployment/listexclusionsbygroup.action This action is used to get the excluded items of a job group
     * given by the "jobGroupId" attribute.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listexclusionsbygroup(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Handling list excluded items by group request");
        }
        // The "jobGroupId" attribute is passed to the logic as the group name.
        String groupName = (String) request.getAttribute("jobGroupId");
        DeploymentBean bean = new DeploymentBean(request);
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        List<Map<String, Object>> list = logic.getExcludedListByGroup(bean, groupName);
        data.put("items", list);
        data.put("total", list.size());
    }

    /**
     * This method implements the "omititemsfromjob" action. The action signature is 
     * deployment/omititemsfromjob.action This action is used to omit items from a job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void omititemsfromjob(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Omitting ids from excluded items");
        }
        
        // May stay empty when no acceptable id is supplied. omitItems is still called, with the
        // empty list.
        List<String> ids = new ArrayList<String>();
        /* check the single id parameter first, then the comma separated ids parameter */
        String param = (String) request.getAttribute("id");
        
        // A single "id" is used only if it is non-empty, is not a new editor id and looks like a
        // VCM id. Otherwise "ids" is read instead, even when "id" was set but rejected. The new
        // editor test runs on the value with underscores turned into hyphens, so both spellings
        // are caught.
        if(!StringUtil.isEmpty(param) && !IdUtil.isNewEditorId(param.replaceAll("_", "-")) && com.garderen.ui.api.util.IdUtil.isVcmIdLike(param))
        {
            ids.add(param);
        }
        else
        {
        
            param = (String) request.getAttribute("ids");
            
            if(!StringUtil.isEmpty(param))
            {
                // Elements are not trimmed, so "a, b" tests " b" with its leading space.
                // String.split drops trailing empty elements.
                String[] paramArray = param.split(",");
                for (String paramElement : paramArray)
                {
                    // The same two tests as for the single id apply to each element. Failing
                    // elements are skipped and logged only at debug level.
                    if(IdUtil.isNewEditorId(paramElement.replaceAll("_", "-")) || !com.garderen.ui.api.util.IdUtil.isVcmIdLike(paramElement))
                    {
                        if(log.isDebugEnabled())
                        {
                            log.debug("invalid id:'" + paramElement+"'");
                        }
                        continue;
                    }
                    ids.add(paramElement);
                }
            }
        }
        
        DeploymentBean bean = new DeploymentBean(request);
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        logic.omitItems(bean, ids);
        bean.dump(data);
    }
    
    /**
     * This method implements the "publishctsforstage" action. The action signature is 
     * deployment/publishctsforstage.action This action is used to publish the content types
     * for a given site and stage.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void publishctsforstage(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Publishing the contenttypes for a given stage request");
        }
        
        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        String siteId = (String) request.getAttribute("siteId");
        String stageName = (String) request.getAttribute("stageName");
        
        // The Boolean result from the logic is returned as is in the "isPublished" entry.
        Boolean status = logic.publishCtsForStage(siteId, stageName);
        data.put("isPublished", status);
    }
    
    /**
     * This method implements the "listopenjobs" method for the deployment jobs action. The action signature is 
     * deployment/listopenjobs.action It lists the open jobs of the site given by the "siteId" attribute
     * as paged data.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listopenjobs(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Getting job list");
        }

        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        String siteId = (String) request.getAttribute("siteId");
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        
        List<Map<String, Object>> list = logic.getOpenJobList(siteId, queryData, pagingData);
        pagingData.prepareData(list, data);
    }
    
    /**
     * This method implements the "listjobcontents" action. The action signature is 
     * deployment/listjobcontents.action This action is used to get the contents of a given job id and stage id
     * as paged data, optionally unfiltered.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listjobcontents(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Getting job contents");
        }
        
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        String jobId = (String) request.getAttribute("jobId");
        String stageId = (String) request.getAttribute("stageId");
        String showUnfilteredStr = (String) request.getAttribute(SHOW_UNFILTERED);
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        // Boolean parses true only for "true" in any case. A missing attribute or any other value
        // shows the filtered contents.
        boolean showAll = new Boolean(showUnfilteredStr).booleanValue();
        
        list = logic.getJobContents(jobId, stageId, showAll, queryData, pagingData);
        pagingData.prepareData(list, data);
    }
    
    /**
     * This method implements the "liststages" action. The action signature is 
     * deployment/liststages.action This action is used to get the stages of the job.
     * 
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void liststages(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Getting stage list");
        }

        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        String jobId = (String) request.getAttribute("jobId");
        
        List<Map<String, Object>> list = logic.getJobStages(jobId);
        data.put("items", list);
        // "total" counts all stages returned; the result is not paged.
        data.put("total", list.size());
    }

    /**
     * This method implements the "escalatejob" action. The action signature is
     * deployment/escalatejob.action This action is used to escalate the job given by the "jobId" attribute.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void escalatejob(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Starting to escalate job");
        }

        DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
        String jobId = (String) request.getAttribute("jobId");
        
        if(log.isDebugEnabled())
        {
            log.debug("jobId to escalate: "+jobId);
        }
        
        Map<String, Object> result = logic.escalateJob(jobId);
        data.put("item", result);

    }
}

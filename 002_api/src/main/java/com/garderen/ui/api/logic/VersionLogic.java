package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The basic vcm based version information supplier
 */
public interface VersionLogic {

      
    /**
     * Return the list of versions for the input id
     * @param id is the id of the document
     * @return List of maps of info for versions
     * @throws UIException
     */
    public List<Map<String, Object>> list(String id) throws UIException;

    /**
     * Get the specific version of the document
     * @param id is the id of the document
     * @param label is the label of the document
     * @return version information
     * @throws UIException
     */
    public Map<String, Object> get(String id,String label) throws UIException;

    /**
     * @param id the id of the asset
     * @param label a tag
     * @param comment a comment
     * @throws UIException
     */
    public Map<String, Object> create(String id, String label, String comment) throws UIException;

   /**
     * @param id the id of the asset
     * @param label the tag to find
     * @param newlabel a new tag to assign to it
     * @param comment a new comment
     * @throws UIException
     */
    public Map<String, Object> update(String id, String label, String newlabel, String comment) throws UIException;
    
    /**
     * @param id the id of the asset
     * @param labelarray the tags to find
     * @return version details
     * @throws com.garderen.ui.core.UIException
     */
    public Map<String, Object> remove(String id, String labelarray) throws UIException;
    
    /**
     * @param id the id of the asset
     * @param labelarray the tags to find
     * @return version details
     * @throws com.garderen.ui.core.UIException
     */
    public List<Map<String, Object>> removelist(String id, List<String> labelarray) throws UIException;

     /**
     * @param id the id of the asset
     * @param labelarray the tags to find
     * @throws UIException
     */
    public Map<String, Object> restore(String id, String labelarray) throws UIException;
    
    /**
     * @param id the id of the asset
     * @param label the tag to find
     * @throws com.garderen.ui.core.UIException
     */
    public ManagedObject retrieve(String id, String label) throws UIException;
    
    /**
     * @param id the id of the asset
     * @param label the tag to find
     * @throws com.garderen.ui.core.UIException
     */
    public InputStream filecontent(String id, String label) throws UIException;

    /**
     * Nothing is returned, so a failure reaches the caller only as an exception. Unlike
     * processviewrequest, it also takes a domain and a group besides the id and label.
     */
    public void processversionrequest(String id, String label, String domain, String group, Request request) throws UIException;

    /**
     * It takes the same id and label pair as retrieve and filecontent, plus the Request. With no
     * return value, any result has to travel through the Request or a side effect.
     */
    public void processviewrequest(String id, String label, Request request) throws UIException;
}

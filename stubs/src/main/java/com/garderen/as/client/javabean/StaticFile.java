/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.StaticFile): the host program can't be had here.
 */
package com.garderen.as.client.javabean;

import java.util.*;
import java.io.*;
import java.rmi.RemoteException;
import javax.ejb.RemoveException;
import javax.xml.transform.sax.TransformerHandler;
import org.xml.sax.*;
import org.json.JSONException;
import java.util.prefs.*;
import javax.servlet.http.*;
import java.text.*;
import com.garderen.as.client.common.*;
import com.garderen.as.client.common.be.*;
import com.garderen.as.client.common.be.authz.*;
import com.garderen.as.client.common.be.synchronize.*;
import com.garderen.as.client.common.be.translate.*;
import com.garderen.as.client.common.be.util.*;
import com.garderen.as.client.common.builder.*;
import com.garderen.as.client.common.feature.*;
import com.garderen.as.client.common.ref.*;
import com.garderen.as.client.common.wrapper.*;
import com.garderen.as.client.exception.*;
import com.garderen.as.client.sdo.*;
import com.garderen.as.common.prefs.*;
import com.garderen.as.common.util.*;
import com.garderen.as.config.*;
import com.garderen.as.server.logic.archive.*;
import com.garderen.as.server.logic.common.*;
import com.garderen.as.server.logic.job.*;
import com.garderen.as.server.logic.repository.*;
import com.garderen.as.server.logic.service.*;
import com.garderen.as.server.logic.taxonomy.*;
import com.garderen.as.server.persist.*;
import com.garderen.as.server.pluggable.archive.*;
import com.garderen.as.server.pluggable.service.*;
import com.garderen.as.server.pluggable.service.content.*;
import com.garderen.as.ui.cm.coe.struts.logic.*;
import com.garderen.as.ui.cm.ctm.shared.common.*;
import com.garderen.as.ui.cm.descriptor.*;
import com.garderen.as.ui.common.logic.*;
import com.garderen.as.ui.common.selectors.datetime.*;
import com.garderen.as.ui.common.util.*;
import com.garderen.as.ui.common.util.managedobject.*;
import com.garderen.as.ui.serviceprovider.common.registry.*;
import com.garderen.as.ui.serviceprovider.job.*;
import com.garderen.as.ui.serviceprovider.managedobject.*;
import com.garderen.as.ui.serviceprovider.managedobject.be.*;
import com.garderen.as.ui.serviceprovider.managedobject.be.authz.*;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.*;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options.*;
import com.garderen.as.ui.serviceprovider.managedobject.be.siteremover.*;
import com.garderen.as.ui.serviceprovider.task.*;
import com.garderen.as.ui.spf.*;
import com.garderen.authn.*;
import com.garderen.authz.client.*;
import com.garderen.cms.client.common.*;
import com.garderen.cms.client.ejb.*;
import com.garderen.cms.client.javabean.*;
import com.garderen.config.client.common.*;
import com.garderen.exolab.castor.util.*;
import com.garderen.ext.link.tag.*;
import com.garderen.ext.link.transformer.*;
import com.garderen.ext.templating.cache.*;
import com.garderen.ext.templating.client.builder.*;
import com.garderen.ext.templating.client.javabean.*;
import com.garderen.ext.templating.util.*;
import com.garderen.util.*;
import com.garderen.wcm.util.*;
import com.garderen.wcm.util.wcmtags.*;
import com.garderen.wcm.util.widgets.*;
import com.garderen.wcm.widgets.base.*;
import com.garderen.wcm.widgets.base.defaultvalue.*;
import com.garderen.wcm.widgets.base.referencedata.*;
import com.garderen.wcm.widgets.base.validation.*;
import com.garderen.wcm.widgets.common.referencedata.*;
import com.garderen.wcm.widgets.dataselect.ldap.*;
import com.garderen.wcm.widgets.translator.*;
import com.garderen.wcm.widgets.wcmdataselect.*;
import com.garderen.wcm.widgets.wcmdateselector.*;
import com.garderen.wmm.listener.*;
import org.outerj.daisy.diff.*;
import org.outerj.daisy.diff.html.*;
import org.outerj.daisy.diff.html.dom.*;

public class StaticFile extends ManagedObject {
    public static IPagingList findByPlacementPath(String[] p0, RequestParameters p1) throws ASException {
        return null;
    }
    public static IPagingList findByPlacementPath(String[] p0, ContainerItemRequestParameters p1) throws VgnException {
        return null;
    }
    public static ContentTypeRef getTypeObjectTypeRef() {
        return null;
    }
    public static StaticFile newInstance() {
        return null;
    }
    public static void setFileContents(StaticFileRef p0, InputStream p1) throws VgnException {
    }
    public void addChannelAssociations(ChannelRef[] p0) throws VgnException {
    }
    public void commit() throws ASException, ApplicationException, AuthorizationException, ValidationException {
    }
    public InputStream getFileContents() throws ApplicationException, ValidationException {
        return null;
    }
    public Object getFileName() throws ApplicationException, ValidationException {
        return null;
    }
    public String getMgmtStageURLPath() throws ASException {
        return null;
    }
    public String getPlacementPath() {
        return null;
    }
    public void setDeploymentType(String p0) {
    }
    public void setDescription(String p0) {
    }
    public void setFileContents(ByteArrayInputStream p0) throws VgnException {
    }
    public void setFileContents(InputStream p0) throws VgnException {
    }
    public void setName(String p0) {
    }
    public void setPlacementPath(String p0) {
    }
    public void setTaxonomyClassifications(String[] p0) throws VgnException {
    }
    public Capability[] getAllCapabilities() throws ApplicationException, AuthzException {
        return null;
    }
    public ManagedObjectVCMRef getContentManagementId() {
        return null;
    }
    public Object getCreationTime() throws ASException {
        return null;
    }
    public Object getCreator() throws ASException {
        return null;
    }
    public Object getLastModTime() throws ASException {
        return null;
    }
    public Object getLastModifier() throws ASException {
        return null;
    }
    public Object getLastPublishDate() throws ASException {
        return null;
    }
    public Object getLastUnpublishDate() throws ASException {
        return null;
    }
    public AsLocaleRef getLocale() throws ApplicationException, ValidationException {
        return null;
    }
    public String getLogicalPath() throws ASException {
        return null;
    }
    public ManagedObjectRef getManagedObjectRef() throws ASException, ApplicationException, ValidationException {
        return null;
    }
    public ManagedObjectStatus getManagedObjectStatus() throws ASException {
        return null;
    }
    public boolean getMultilingual() throws ApplicationException, ValidationException {
        return false;
    }
    public String getName() throws ApplicationException {
        return null;
    }
    public ObjectType getObjectType() throws ApplicationException {
        return null;
    }
    public ObjectTypeRef getObjectTypeRef() throws ASException {
        return null;
    }
    public String getProjectPath() throws ASException, RemoteException {
        return null;
    }
    public boolean getSharableTranslation() throws ASException {
        return false;
    }
    public TranslationGroupRef getTranslationGroupId() throws ApplicationException, ValidationException {
        return null;
    }
    public void remove() throws ASException {
    }
    public Object setAcl(AccessControlList p0) throws ASException {
        return null;
    }
    public void setAttributeValue(String p0, String p1) throws ApplicationException {
    }
    public void setLocale(AsLocaleRef p0) {
    }
    public void setLogicalPath(String p0) {
    }
    public void setManagedObjectStatus(Object p0) throws ASException {
    }
    public void setMultilingual(boolean p0) throws ASException {
    }
    public void setPublishDate(Date p0) throws ASException {
    }
    public void setSharableTranslation(boolean p0) throws ASException {
    }
    public void setTranslationGroupId(TranslationGroupRef p0) {
    }
    public void setUnpublishDate(Date p0) throws ASException {
    }
    public String toXML() throws ASException {
        return null;
    }
    public AttributeData getAttribute(String p0) throws ApplicationException {
        return null;
    }
    public Object getAttributeValue(String p0) throws ApplicationException {
        return null;
    }
    public void setAttributeValue(String p0, Object p1) throws ApplicationException {
    }
}

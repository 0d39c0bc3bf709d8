/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AsLocaleData): the host program can't be had here.
 */
package com.garderen.as.client.common;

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
import com.garderen.as.client.javabean.*;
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

public class AsLocaleData {
    public boolean getActive() {
        return false;
    }
    public Object getCountry() {
        return null;
    }
    public Object getLanguage() {
        return null;
    }
    public String getLocaleId() {
        return null;
    }
    public Object getVariant() {
        return null;
    }
}

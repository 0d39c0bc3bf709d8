/*
 * Stand-in for the site cloner's presentation settings bean
 * (com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.CPSBean): the presentation (templating)
 * settings of a site the create-site wizard shows. The host program can't be had here.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;

public class CPSBean {
    private final Site site;
    private final boolean forNewSite;

    private CPSBean(Site site, boolean forNewSite) {
        this.site = site;
        this.forNewSite = forNewSite;
    }

    /** The bean of the site; forNewSite when the site has just been created by the wizard. */
    public static CPSBean createInstance(Site site, boolean forNewSite) throws ASException {
        if (site == null) {
            throw new ASException("No site given");
        }
        return new CPSBean(site, forNewSite);
    }

    @Override
    public String toString() {
        try {
            return "CPSBean[" + site.getName() + (forNewSite ? ", new site" : "") + "]";
        } catch (ASException e) {
            return "CPSBean[" + site.getContentManagementId() + "]";
        }
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.Site): the host program
 * can't be had here. A site: its SiteData holds the name, the localized data (one entry per supported
 * locale, marked active and default) and the stages; a new site gets its home channel when first
 * committed. The content types of a site are those of its SiteContentType associations.
 */
package com.garderen.as.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;

public class Site extends ManagedObject {
    String homeChannelId;
    boolean resetStatusAfterCommit = true;
    private Data data = new Data();

    public Site() {
        super("Site");
    }

    static void load(JSONArray sites) {
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject o = sites.getJSONObject(i);
            Site site = new Site();
            site.id = o.getString("id");
            site.homeChannelId = o.optString("homeChannel", null);
            site.logicalPath = o.optString("path", site.logicalPath);
            site.data.setName(o.getString("name"));
            site.data.setDescription(o.optString("description", null));
            site.data.setSiteUrl(o.optString("url", null));
            try {
                String defaultLocale = o.optString("defaultLocale", null);
                JSONArray locales = o.optJSONArray("locales");
                List<SiteLocalizedData> localized = new ArrayList<SiteLocalizedData>();
                for (int l = 0; locales != null && l < locales.length(); l++) {
                    AsLocale locale = AsLocale.byCode(locales.getString(l));
                    SiteLocalizedData ld = new SiteLocalizedData();
                    ld.setLocale(new AsLocaleRef(locale.id));
                    ld.setName(site.data.getName());
                    ld.setActive(true);
                    ld.setDefault(locales.getString(l).equals(defaultLocale));
                    ld.setFurlName(o.optString("furlName", null));
                    localized.add(ld);
                }
                site.data.setLocalizedData(localized.toArray(new SiteLocalizedData[localized.size()]));
                JSONArray stages = o.optJSONArray("stages");
                List<SiteStageAssocData> assocs = new ArrayList<SiteStageAssocData>();
                for (int s = 0; stages != null && s < stages.length(); s++) {
                    SiteStageAssocData stage = new SiteStageAssocData();
                    stage.setId(new AppObjectId(site.id.substring(0, 32) + String.format("%04x", s + 1) + "STGE"));
                    stage.setStageName(stages.getString(s));
                    stage.setOrdering(s);
                    assocs.add(stage);
                }
                site.data.setStageAssocsCollection(assocs);
                if (o.has("deploymentWorkflow")) {
                    site.data.setWfDeployId(new VCMGUID(o.getString("deploymentWorkflow")));
                }
                site.status = "APPROVED";
                site.store();
                JSONArray types = o.optJSONArray("contentTypes");
                List<String> typeIds = new ArrayList<String>();
                for (int t = 0; types != null && t < types.length(); t++) {
                    typeIds.add(types.getString(t));
                }
                SiteContentType.seed(site.id, typeIds);
            } catch (ASException e) {
                throw new IllegalStateException("site " + site.id + ": " + e.getMessage(), e);
            }
        }
    }

    private static String furlName(Site site, AsLocaleRef locale) {
        try {
            SiteLocalizedData ld = locale == null ? null : site.data.getLocalizedData(locale);
            Object furl = ld == null ? null : ld.getFurlName();
            return furl == null ? null : furl.toString();
        } catch (ASException | RemoteException e) {
            return null;
        }
    }

    /** The other sites that use the furl name in the locale. */
    public static List<ManagedObjectVCMRef> checkFurlAvailability(ManagedObjectVCMRef itemRef, String furlName,
            AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException {
        List<ManagedObjectVCMRef> used = findFurlUsage(furlName, locale);
        used.remove(itemRef);
        return used;
    }

    public static IPagingList findAll() throws ASException, RemoteException {
        return new PagingList(all(Site.class));
    }

    public static Site findByChannel(ChannelRef channel) throws ASException, RemoteException {
        Channel c = channel == null ? null : find(channel.getId(), Channel.class);
        return c == null ? null : find(c.siteId, Site.class);
    }

    public static Site findById(SiteRef ref) throws ASException {
        return ref == null ? null : find(ref.getId(), Site.class);
    }

    /** The sites the user may work on: every site, as the signed-in user holds every capability. */
    public static Set<ManagedObjectVCMRef> findByUser(String user) throws ASException, AuthzException, ConfigException {
        Set<ManagedObjectVCMRef> sites = new LinkedHashSet<ManagedObjectVCMRef>();
        if (user != null) {
            for (Site site : all(Site.class)) {
                sites.add(site.getContentManagementId());
            }
        }
        return sites;
    }

    public static List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale)
            throws ApplicationException, AuthorizationException, ValidationException {
        List<ManagedObjectVCMRef> used = new ArrayList<ManagedObjectVCMRef>();
        for (Site site : all(Site.class)) {
            if (furlName != null && furlName.equals(furlName(site, locale))) {
                used.add(site.getContentManagementId());
            }
        }
        return used;
    }

    /** The SiteRefs of the sites associated with the content type. */
    public static List findSiteRefsByContentType(ContentTypeRef type) throws ASException {
        List<SiteRef> refs = new ArrayList<SiteRef>();
        for (Site site : all(Site.class)) {
            if (type != null && site.getContentTypes().contains(type)) {
                refs.add(site.getManagedObjectRef());
            }
        }
        return refs;
    }

    public static String getSiteName(SiteRef ref) throws ASException {
        Site site = findById(ref);
        return site == null ? null : site.getName();
    }

    /**
     * Stores the site; a new site gets its home channel, named after the site. A blank name, or a
     * name that another site holds, is refused.
     */
    public void commit() throws ApplicationException, AuthorizationException, ValidationException {
        String name = data.getName();
        if (name == null || name.trim().isEmpty()) {
            throw new ValidationException("A site needs a name");
        }
        for (Site other : all(Site.class)) {
            if (!other.id.equals(id) && name.equals(other.data.getName())) {
                throw new ValidationException("Another site is named " + name);
            }
        }
        store();
        if (homeChannelId == null) {
            Channel home = new Channel();
            home.getData().setName(getName());
            home.siteId = id;
            home.store();
            homeChannelId = home.id;
        }
    }

    /** Stores the site and its stages' auto publishers. */
    public void commit(AutoPublisher[] autoPublishers) throws ASException {
        commit();
        if (autoPublishers != null) {
            for (AutoPublisher publisher : autoPublishers) {
                Repository.put("AutoPublisher:" + id + ":" + publisher.getStage(), publisher);
            }
        }
    }

    public List<AsLocaleRef> getActiveLocales() throws ASException {
        List<AsLocaleRef> locales = new ArrayList<AsLocaleRef>();
        SiteLocalizedData[] localized = data.getLocalizedData();
        for (int i = 0; localized != null && i < localized.length; i++) {
            if (localized[i].getActive() && localized[i].getLocale() != null) {
                locales.add(localized[i].getLocale());
            }
        }
        return locales;
    }

    public Collection<ContentTypeRef> getContentTypes() throws ASException {
        return SiteContentType.contentTypes(id);
    }

    public SiteData getData() {
        return data;
    }

    public Channel getHomeChannel() throws ASException {
        return find(homeChannelId, Channel.class);
    }

    public Channel getHomeChannel(ContainerItemRequestParameters params) throws ASException {
        return find(homeChannelId, Channel.class);
    }

    public AppObjectId getId() {
        return ObjectType.appObjectId(id);
    }

    @Override
    public String getName() throws ApplicationException {
        return data.getName();
    }

    @Override
    public SiteRef getManagedObjectRef() throws ApplicationException, ValidationException {
        try {
            return id == null ? null : new SiteRef(this);
        } catch (ApplicationException | ValidationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public SiteRef[] getSiteRefs() throws ApplicationException, AuthorizationException, ValidationException {
        return id == null ? new SiteRef[0] : new SiteRef[] { new SiteRef(this) };
    }

    public List<AsLocaleRef> getSupportedLocales() throws ASException {
        List<AsLocaleRef> locales = new ArrayList<AsLocaleRef>();
        SiteLocalizedData[] localized = data.getLocalizedData();
        for (int i = 0; localized != null && i < localized.length; i++) {
            if (localized[i].getLocale() != null) {
                locales.add(localized[i].getLocale());
            }
        }
        return locales;
    }

    public boolean isNew() {
        return id == null;
    }

    /** Whether the site publishes by a custom policy, stage by stage. */
    public boolean isPublishStageSensitive() throws ApplicationException, AuthorizationException, ValidationException {
        PublishPolicy policy = data.getPublishPolicy();
        return policy != null && policy.isCustom();
    }

    /** Removes the site with its channels. */
    @Override
    public void remove() throws ASException {
        for (Channel channel : all(Channel.class)) {
            if (id != null && id.equals(channel.siteId) && find(channel.parentId(), Channel.class) == null) {
                channel.remove();
            }
        }
        super.remove();
    }

    public void setAuthorizedGroups(String[] groups) {
        authorizedGroups = groups;
    }

    public void setResetStatusAfterCommit(boolean reset) {
        resetStatusAfterCommit = reset;
    }

    /** A copy of the site that gets a home channel of its own when committed. */
    @Override
    public ManagedObject duplicate() {
        Site copy = (Site) super.duplicate();
        copy.homeChannelId = null;
        return copy;
    }

    @Override
    void copied(ManagedObject source) {
        data = new Data();
        data.copy(((Site) source).data);
    }

    /** The site's data; its id is the site's. */
    private final class Data extends SiteData {
        @Override
        public ObjectId getId() {
            return id == null ? null : new ObjectId(id);
        }
    }
}

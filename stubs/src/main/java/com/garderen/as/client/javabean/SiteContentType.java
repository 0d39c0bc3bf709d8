/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.SiteContentType): the host
 * program can't be had here. The content types associated with a site and its descriptor types, kept in
 * the repository (one per site). SiteContentTypeAssocData hands out no getter, so the content type an
 * association names is read from the reference it holds.
 */
package com.garderen.as.client.javabean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class SiteContentType {
    private String id;
    private String siteId;
    private List<String> contentTypeIds = new ArrayList<String>();
    private SiteContentTypeData data = new Data();

    /** Associates the seeded site with the content types. */
    static void seed(String siteId, List<String> typeIds) {
        SiteContentType sct = new SiteContentType();
        sct.siteId = siteId;
        sct.contentTypeIds.addAll(typeIds);
        sct.store();
    }

    private static SiteContentType stored(String siteId) {
        for (SiteContentType sct : ManagedObject.all(SiteContentType.class)) {
            if (siteId != null && siteId.equals(sct.siteId)) {
                return sct;
            }
        }
        return null;
    }

    /** The ids of the content types associated with the site. */
    static List<ContentTypeRef> contentTypes(String siteId) {
        List<ContentTypeRef> refs = new ArrayList<ContentTypeRef>();
        SiteContentType sct = stored(siteId);
        if (sct != null) {
            for (String typeId : sct.contentTypeIds) {
                refs.add(new ContentTypeRef(typeId));
            }
        }
        return refs;
    }

    /** The site's associations; a site without any gets a new, empty set bound to it. */
    public static SiteContentType findBySite(SiteRef site) throws ASException {
        SiteContentType sct = site == null ? null : stored(site.getId());
        if (sct == null && site != null) {
            sct = new SiteContentType();
            sct.siteId = site.getId();
        }
        return sct;
    }

    /** The content types associated with the site. */
    public static Collection<ContentTypeRef> getContentTypes(SiteRef site) throws ASException, RemoteException {
        return contentTypes(site == null ? null : site.getId());
    }

    public static SiteContentType newInstance() throws ASException, RemoteException {
        return new SiteContentType();
    }

    private void store() {
        if (id == null) {
            id = Repository.newId();
        }
        Repository.put(id, this);
    }

    /** Stores the associations under their site (the site set on the data, or the one found by). */
    public void commit() throws ASException, RemoteException {
        String site = idIn(data, Site.class);
        if (site != null) {
            siteId = site;
        }
        if (siteId == null) {
            throw new ASException("The site content type associations name no site");
        }
        SiteContentType other = stored(siteId);
        if (other != null && other != this) {
            Repository.remove(other.id);
        }
        store();
    }

    public SiteContentTypeData getData() throws ASException {
        return data;
    }

    public void setData(SiteContentTypeData data) throws ASException, RemoteException {
        this.data = data;
    }

    /** The id of a stored object of the kind that a field of the bean refers to (by reference or id). */
    static String idIn(Object bean, Class<?> kind) {
        for (Class<?> c = bean == null ? null : bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(bean);
                    String id = value instanceof ManagedObjectRef ? ((ManagedObjectRef) value).getId()
                            : value instanceof ManagedObjectVCMRef ? ((ManagedObjectVCMRef) value).getId()
                            : value instanceof String ? (String) value : null;
                    if (id != null && kind.isInstance(ManagedObject.find(id))) {
                        return id;
                    }
                } catch (RuntimeException | IllegalAccessException e) {
                    // a field that cannot be read names nothing
                }
            }
        }
        return null;
    }

    /** The associations' data; it keeps the content types added to it. */
    private final class Data extends SiteContentTypeData {
        @Override
        public void addContentTypeAssocs(SiteContentTypeAssocData assoc) throws ASException, RemoteException {
            super.addContentTypeAssocs(assoc);
            String typeId = idIn(assoc, ContentType.class);
            if (typeId != null && !contentTypeIds.contains(typeId)) {
                contentTypeIds.add(typeId);
            }
        }

        @Override
        public void clearContentTypeAssocs() throws ASException, RemoteException {
            super.clearContentTypeAssocs();
            contentTypeIds.clear();
        }
    }
}

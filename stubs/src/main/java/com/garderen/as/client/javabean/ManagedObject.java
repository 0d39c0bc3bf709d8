/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ManagedObject): the host
 * program can't be had here. Base of every content-managed object. Objects live in the stand-in's one
 * in-memory Repository under their content management id (36 hex digits and a kind suffix: RCRD, STFL for
 * files); commit stores the object there, the finders read it back, remove takes it out. The sections
 * objectTypes, contentTypes, locales, projects, sites and channels of the server data file are loaded into
 * the repository once, on first use.
 */
package com.garderen.as.client.javabean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.persist.Repository;
import com.garderen.ext.link.transformer.UnstructuredContentTransformer;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;

public class ManagedObject implements IAttributedObject, Cloneable {
    private static boolean loaded;

    String id;
    String name;
    String objectTypeId;
    String logicalPath;
    AsLocaleRef locale;
    TranslationGroupRef translationGroupId;
    boolean multilingual;
    boolean sharableTranslation;
    Object status;
    Date publishDate;
    Date unpublishDate;
    Date lastPublishDate;
    Date lastUnpublishDate;
    Date creationTime;
    Date lastModTime;
    String creator;
    String lastModifier;
    AccessControlList acl;
    String[] authorizedGroups;
    String lockOwner;
    InheritanceLevelType inheritanceLevel;
    Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public ManagedObject() {
    }

    /** An object of the system object type with the name (Channel, Site, StaticFile...), in its default folder. */
    ManagedObject(String typeName) {
        ObjectType type = ObjectType.byName(typeName);
        objectTypeId = type == null ? null : type.id;
        logicalPath = type == null ? null : type.defaultLogicalPath;
    }

    /** Loads the server data file's sections owned by the client API stand-in, once. */
    static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        JSONObject seed = Repository.seed();
        ObjectType.load(seed.optJSONArray("objectTypes"), true);
        ObjectType.load(seed.optJSONArray("contentTypes"), false);
        AsLocale.load(seed.optJSONArray("locales"));
        Project.load(seed.optJSONArray("projects"));
        Site.load(seed.optJSONArray("sites"));
        Channel.load(seed.optJSONArray("channels"));
    }

    /** The stored managed object with the id, or null. */
    static ManagedObject find(String id) {
        return find(id, ManagedObject.class);
    }

    /** The stored object of the kind with the id, or null. */
    static <T> T find(String id, Class<T> type) {
        ensureLoaded();
        Object o = Repository.get(id);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    static <T> List<T> all(Class<T> type) {
        ensureLoaded();
        return Repository.all(type);
    }

    /** The id suffix of this kind of object. */
    String idSuffix() {
        return "RCRD";
    }

    /** Stores the object: a new one gets its id and creation data, every commit its modification data. */
    void store() {
        ensureLoaded();
        Date now = new Date();
        String user = Repository.getCurrentUser();
        if (id == null) {
            id = Repository.newId(idSuffix());
        }
        if (creationTime == null) {
            creationTime = now;
            creator = user;
        }
        lastModTime = now;
        lastModifier = user;
        if (status == null) {
            status = ManagedObjectStatus.getInstance("UNAPPROVED");
        }
        Repository.put(id, this);
    }

    /**
     * A copy of the object that is not stored yet (no id, no creation data); used by the builders of the
     * stand-in to clone objects.
     */
    public ManagedObject duplicate() {
        ManagedObject copy = fetched();
        copy.id = null;
        copy.creationTime = null;
        copy.creator = null;
        copy.lastPublishDate = null;
        copy.lastUnpublishDate = null;
        copy.lockOwner = null;
        return copy;
    }

    /** The object as the client gets it from the server: a copy with the same id and data. */
    ManagedObject fetched() {
        try {
            ManagedObject copy = (ManagedObject) super.clone();
            copy.attributes = new LinkedHashMap<String, Object>(attributes);
            copy.copied(this);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets a subclass give its copy its own mutable state. */
    void copied(ManagedObject source) {
    }

    public static String decodeFurlName(String furlName) throws ApplicationException {
        try {
            return furlName == null ? null : URLDecoder.decode(furlName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public static String encodeFurlName(String furlName) throws ApplicationException {
        try {
            return furlName == null ? null : URLEncoder.encode(furlName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public static ManagedObject findByContentManagementId(ManagedObjectVCMRef ref)
            throws ApplicationException, ValidationException {
        ManagedObject mo = ref == null ? null : find(ref.getId());
        // a site or a channel reaches the client as a bean of its own: its changes count once committed
        return mo instanceof Site || mo instanceof Channel ? mo.fetched() : mo;
    }

    public static ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, ContainerItemRequestParameters params)
            throws ASException {
        return ref == null ? null : find(ref.getId());
    }

    public static ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters params)
            throws ASException {
        ManagedObject mo = ref == null ? null : find(ref.getId());
        // a content instance reaches the client as a bean of its own: its changes count once committed
        return mo instanceof ContentInstance ? mo.fetched() : mo;
    }

    /** The stored objects among the refs, in the refs' order; unknown ids are left out. */
    public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters params)
            throws ASException {
        return new PagingList(found(refs, ManagedObject.class));
    }

    static <T> List<T> found(ManagedObjectVCMRef[] refs, Class<T> type) {
        List<T> list = new ArrayList<T>();
        if (refs != null) {
            for (ManagedObjectVCMRef ref : refs) {
                ManagedObject mo = ref == null ? null : find(ref.getId());
                if (type.isInstance(mo)) {
                    list.add(type.cast(mo));
                }
            }
        }
        return list;
    }

    public static ManagedObject findById(ExtensibleApplicationObjectRef ref, ContainerItemRequestParameters params)
            throws ASException {
        return ref == null ? null : find(ref.getId());
    }

    /** The stored objects that the object's attribute values name by id. */
    public static ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ASException {
        Set<ManagedObjectVCMRef> refs = new LinkedHashSet<ManagedObjectVCMRef>();
        ManagedObject mo = ref == null ? null : find(ref.getId());
        if (mo != null) {
            for (String id : mo.referencedIds()) {
                if (!id.equals(mo.id) && find(id) != null) {
                    refs.add(new ManagedObjectVCMRef(id));
                }
            }
        }
        return refs.toArray(new ManagedObjectVCMRef[refs.size()]);
    }

    /** The stored objects whose attribute values name the object by id. */
    public static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref) throws ASException {
        List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>();
        if (ref != null && ref.getId() != null) {
            for (ManagedObject mo : all(ManagedObject.class)) {
                if (!ref.getId().equals(mo.id) && mo.referencedIds().contains(ref.getId())) {
                    refs.add(mo.getContentManagementId());
                }
            }
        }
        return refs.toArray(new ManagedObjectVCMRef[refs.size()]);
    }

    /** The ids named by the attribute values (an id, a reference, or a list of either). */
    Set<String> referencedIds() {
        Set<String> ids = new LinkedHashSet<String>();
        for (Object value : attributes.values()) {
            AttributedObject.collectIds(value, ids);
        }
        return ids;
    }

    public void commit() throws ApplicationException, AuthorizationException, ValidationException {
        store();
    }

    /** The read, write and delete capabilities of the object's type. */
    public Capability[] getAllCapabilities() throws ApplicationException, AuthzException {
        ObjectType type = getObjectType();
        if (type == null) {
            return new Capability[0];
        }
        String prefix = type.capabilityPrefix();
        return new Capability[] { new Capability("VCM", prefix + "_READ"), new Capability("VCM", prefix + "_WRITE"),
                new Capability("VCM", prefix + "_DELETE") };
    }

    public ManagedObjectVCMRef getContentManagementId() {
        return id == null ? null : new ManagedObjectVCMRef(id);
    }

    public Object getCreationTime() throws ASException {
        return creationTime;
    }

    public Object getCreator() throws ASException {
        return creator;
    }

    public Object getLastModTime() throws ASException {
        return lastModTime;
    }

    public Object getLastModifier() throws ASException {
        return lastModifier;
    }

    public Object getLastPublishDate() throws ASException {
        return lastPublishDate;
    }

    public Object getLastUnpublishDate() throws ASException {
        return lastUnpublishDate;
    }

    /** The date the object is scheduled to be published (stand-in accessor; set by setPublishDate). */
    public Date getPublishDate() {
        return publishDate;
    }

    /** The date the object is scheduled to be unpublished (stand-in accessor; set by setUnpublishDate). */
    public Date getUnpublishDate() {
        return unpublishDate;
    }

    public AsLocaleRef getLocale() throws ApplicationException, ValidationException {
        return locale;
    }

    /** The path of the folder (project) holding the object, e.g. "/Content/News". */
    public String getLogicalPath() throws ASException {
        return logicalPath;
    }

    public ManagedObjectRef getManagedObjectRef() throws ASException, ApplicationException, ValidationException {
        return id == null ? null : new ManagedObjectRef(id);
    }

    public ManagedObjectStatus getManagedObjectStatus() throws ASException {
        return status instanceof ManagedObjectStatus ? (ManagedObjectStatus) status
                : ManagedObjectStatus.getInstance(status == null ? "UNAPPROVED" : String.valueOf(status));
    }

    public boolean getMultilingual() throws ApplicationException, ValidationException {
        return multilingual;
    }

    public String getName() throws ApplicationException {
        return name;
    }

    public ObjectType getObjectType() throws ApplicationException {
        return find(objectTypeId, ObjectType.class);
    }

    public ObjectTypeRef getObjectTypeRef() throws ASException {
        ObjectType type = getObjectType();
        return type == null ? null : new ObjectTypeRef(type.id);
    }

    /** The object's folder path; every object type has the root path "/". */
    public String getProjectPath() throws ASException, RemoteException {
        return logicalPath;
    }

    public boolean getSharableTranslation() throws ASException {
        return sharableTranslation;
    }

    public TranslationGroupRef getTranslationGroupId() throws ApplicationException, ValidationException {
        return translationGroupId;
    }

    public void remove() throws ASException {
        if (id != null) {
            Repository.remove(id);
        }
    }

    public Object setAcl(AccessControlList acl) throws ASException {
        this.acl = acl;
        return null;
    }

    public void setAttributeValue(String name, String value) throws ApplicationException {
        attributes.put(name, value);
    }

    public void setLocale(AsLocaleRef locale) {
        this.locale = locale;
    }

    public void setLogicalPath(String logicalPath) {
        this.logicalPath = logicalPath;
    }

    public void setManagedObjectStatus(Object status) throws ASException {
        this.status = status;
    }

    /** A multilingual item is in a family: one without a family starts its own; one that stops being it leaves its family. */
    public void setMultilingual(boolean multilingual) throws ASException {
        this.multilingual = multilingual;
        translationGroupId = !multilingual ? null : translationGroupId != null ? translationGroupId : TranslationGroupRef.generateNew();
    }

    public void setPublishDate(Date publishDate) throws ASException {
        this.publishDate = publishDate;
    }

    public void setSharableTranslation(boolean sharableTranslation) throws ASException {
        this.sharableTranslation = sharableTranslation;
    }

    public void setTranslationGroupId(TranslationGroupRef translationGroupId) {
        this.translationGroupId = translationGroupId;
    }

    public void setUnpublishDate(Date unpublishDate) throws ASException {
        this.unpublishDate = unpublishDate;
    }

    /**
     * The object as content-instance XML (the format UnstructuredContentTransformer describes): its type,
     * its attribute values and its relation rows. ContentInstance.importXML reads it back.
     */
    public String toXML() throws ASException {
        ObjectType type = getObjectType();
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            if (!(e.getValue() instanceof AttributedObject[])) {
                values.put(e.getKey(), e.getValue());
                continue;
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (AttributedObject row : (AttributedObject[]) e.getValue()) {
                Map<String, Object> instance = new LinkedHashMap<String, Object>();
                instance.put(row.getRelationIdentity(), row.getRelationIdentity());
                for (AttributeData value : row.getAttributes()) {
                    instance.put(value.getAttributeDefinition().getName(), value.getValue());
                }
                rows.add(instance);
            }
            values.put(e.getKey(), rows);
        }
        return UnstructuredContentTransformer.toInstanceXml(type == null ? null : type.name, values);
    }

    /** Reads content-instance XML (see toXML) into the object's attribute values and relation rows. */
    @SuppressWarnings("unchecked")
    void readXML(String xml) throws ASException {
        Map<String, Object> values = UnstructuredContentTransformer.parseInstanceXml(xml);
        values.remove(UnstructuredContentTransformer.TYPE_KEY);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!(e.getValue() instanceof List)) {
                attributes.put(e.getKey(), readValue(e.getKey(), e.getValue()));
                continue;
            }
            List<AttributedObject> rows = new ArrayList<AttributedObject>();
            for (Map<String, Object> instance : (List<Map<String, Object>>) e.getValue()) {
                ContentRelationInstance row = new ContentRelationInstance(new ObjectTypeRef(objectTypeId));
                for (Map.Entry<String, Object> value : instance.entrySet()) {
                    if (!value.getKey().equals(value.getValue())) {
                        row.setAttributeValue(value.getKey(), value.getValue());
                    }
                }
                rows.add(row);
            }
            attributes.put(e.getKey(), rows.toArray(new AttributedObject[rows.size()]));
        }
    }

    /** The value of an attribute read from XML: a date attribute's text (a Date as toXML writes it) as a Date. */
    private Object readValue(String name, Object text) throws ApplicationException {
        if (text == null || !ObjectType.definition(objectTypeId, name).getDataType().isDate()) {
            return text;
        }
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text.toString());
        } catch (ParseException e) {
            throw new ApplicationException("Not a date: " + text, e);
        }
    }

    public AttributeData getAttribute(String name) throws ApplicationException {
        return attributes.containsKey(name) ? AttributedObject.attributeData(objectTypeId, name, attributes.get(name))
                : null;
    }

    public Object getAttributeValue(String name) throws ApplicationException {
        return attributes.get(name);
    }

    public void setAttributeValue(String name, Object value) throws ApplicationException {
        attributes.put(name, value);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof ManagedObject && id != null && id.equals(((ManagedObject) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        try {
            return getClass().getSimpleName() + "[" + id + ", " + getName() + "]";
        } catch (ApplicationException e) {
            return getClass().getSimpleName() + "[" + id + "]";
        }
    }
}

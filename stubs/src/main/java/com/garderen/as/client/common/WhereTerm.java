/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.WhereTerm): one term of a
 * query's where clause, a property of the stored objects compared with a value (the host program can't
 * be had here). The terms are tested in memory against the objects the repository holds; the property
 * readers below are shared by the queries (sorting) and the search.
 */
package com.garderen.as.client.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

public class WhereTerm {

    // Properties a term can test. Those compared by identity read as sets of ids (an object is known
    // under its content management id, its ref id and its own id; a ref is resolved to its object).
    static final String ID = "ID";
    static final String NAME = "NAME";
    static final String CREATOR = "CREATOR";
    static final String LAST_MODIFIER = "LAST_MODIFIER";
    static final String CREATION_TIME = "CREATION_TIME";
    static final String LAST_MOD_TIME = "LAST_MOD_TIME";
    static final String LAST_PUBLISH_DATE = "LAST_PUBLISH_DATE";
    static final String LAST_UNPUBLISH_DATE = "LAST_UNPUBLISH_DATE";
    static final String PUBLISH_DATE = "PUBLISH_DATE";
    static final String UNPUBLISH_DATE = "UNPUBLISH_DATE";
    static final String PARENT_PROJECT_ID = "PARENT_PROJECT_ID";
    static final String PARENT_PROJECT_PATH = "PARENT_PROJECT_PATH";
    static final String LOCALE = "LOCALE";
    static final String STATUS = "STATUS";
    static final String OBJECT_TYPE = "OBJECT_TYPE";
    static final String OBJECT_TYPE_NAME = "OBJECT_TYPE_NAME";
    static final String OBJECT_TYPE_DISPLAY_NAME = "OBJECT_TYPE_DISPLAY_NAME";
    static final String SHARABLE_TRANSLATION = "SHARABLE_TRANSLATION";
    static final String SITE = "SITE";
    static final String TAXONOMY = "TAXONOMY";
    static final String TAXONOMY_ID = "TAXONOMY_ID";
    static final String TRANSLATION_GROUP = "TRANSLATION_GROUP";
    static final String TRANSLATION_GROUP_SIZE = "TRANSLATION_GROUP_SIZE";
    static final String TRANSLATION_LOCALE = "TRANSLATION_LOCALE";
    static final String CHANNEL = ManagedObjectQueryProp.CHANNEL;
    static final String PARENT_CHANNEL = "PARENT_CHANNEL";
    /** Channel item queries: the parent of a sub-channel, the channels a leaf item is placed in. */
    static final String CONTAINER_CHANNEL = "CONTAINER_CHANNEL";
    static final String ACTIVE = "ACTIVE";
    static final String TEMPLATE = "TEMPLATE";
    static final String UNDER_CONSTRUCTION = "UNDER_CONSTRUCTION";
    static final String PLACEMENT_PATH = "PLACEMENT_PATH";
    static final String FILE_SIZE = "FILE_SIZE";
    static final String ORDER_AS_SIBLING = "ORDER_AS_SIBLING";
    static final String ATTRIBUTE = "ATTRIBUTE:";

    /** A value the stand-in cannot read (the client API has no getter for it): the term is not applied. */
    static final Object UNKNOWN = new Object();

    private static final Set<String> ID_PROPERTIES = new LinkedHashSet<String>(Arrays.asList(
        ID, PARENT_PROJECT_ID, LOCALE, OBJECT_TYPE, SITE, TRANSLATION_GROUP, CHANNEL, PARENT_CHANNEL,
        CONTAINER_CHANNEL, TAXONOMY_ID));

    final Object property;
    final Object op;
    final Object value;
    /** Case sensitivity (Boolean) of string terms, the exists operator of translation locale terms. */
    final Object option;

    public WhereTerm(Object p0, ObjectQueryOp p1, ChannelRef p2) throws ApplicationException {
        this(p0, p1, p2, null);
    }

    WhereTerm(Object property, Object op, Object value, Object option) {
        this.property = property;
        this.op = op;
        this.value = value;
        this.option = option;
    }

    /** Whether the object satisfies this term; a term on a value that cannot be read is satisfied. */
    boolean matches(Object candidate) {
        String prop = String.valueOf(property);
        String opName = opName(op);
        if (TRANSLATION_LOCALE.equals(prop)) {
            boolean any = intersects(translationLocales(candidate), idsOf(value));
            boolean exists = !"NOT_EXISTS".equals(opName(option));
            return exists == any;
        }
        if (value instanceof Object[] || "IN".equals(opName) || "NOT_IN".equals(opName)) {
            Set<String> expected = new LinkedHashSet<String>();
            if (value instanceof Object[]) {
                for (Object each : (Object[]) value) {
                    expected.addAll(idsOf(each));
                }
            } else {
                expected.addAll(idsOf(value));
            }
            boolean in = intersects(ids(candidate, prop), expected);
            return "NOT_IN".equals(opName) || "NOT_EQUAL".equals(opName) ? !in : in;
        }
        Object actual = read(candidate, prop);
        if (actual == UNKNOWN) {
            return true;
        }
        if (ID_PROPERTIES.contains(prop)) {
            @SuppressWarnings("unchecked")
            Set<String> have = (Set<String>) actual;
            boolean equal = value == null ? have.isEmpty() : intersects(have, idsOf(value));
            return "NOT_EQUAL".equals(opName) ? !equal : equal;
        }
        return compare(actual, opName, value, !Boolean.FALSE.equals(option));
    }

    // ----- operators

    /** The name of an operator constant of the query op classes (a null operator is EQUAL). */
    static String opName(Object op) {
        if (op == null) {
            return "EQUAL";
        }
        Object[][] known = {
            {ObjectQueryOp.EQUAL, "EQUAL"}, {ObjectQueryOp.NOT_EQUAL, "NOT_EQUAL"},
            {StringQueryOp.EQUAL, "EQUAL"}, {StringQueryOp.CONTAINS, "CONTAINS"},
            {StringQueryOp.STARTS_WITH, "STARTS_WITH"}, {StringQueryOp.ENDS_WITH, "ENDS_WITH"},
            {StringQueryOp.DOES_NOT_END_WITH, "DOES_NOT_END_WITH"},
            {NumberQueryOp.EQUAL, "EQUAL"}, {NumberQueryOp.NOT_EQUAL, "NOT_EQUAL"},
            {NumberQueryOp.GREATER_THAN, "GREATER_THAN"}, {NumberQueryOp.LESS_THAN, "LESS_THAN"},
            {DateQueryOp.AFTER, "AFTER"}, {DateQueryOp.BEFORE, "BEFORE"},
            {DateQueryOp.EQUAL_OR_AFTER, "EQUAL_OR_AFTER"},
            {ExistsQueryOp.EXISTS, "EXISTS"}, {ExistsQueryOp.NOT_EXISTS, "NOT_EXISTS"},
            {InQueryOp.IN, "IN"}, {InQueryOp.NOT_IN, "NOT_IN"}};
        for (Object[] entry : known) {
            if (entry[0] != null && entry[0] == op) {
                return (String) entry[1];
            }
        }
        return op instanceof Enum ? ((Enum<?>) op).name() : op.toString();
    }

    /** Compares a read value with the term's value under the named operator. */
    static boolean compare(Object actual, String opName, Object expected, boolean caseSensitive) {
        if (actual instanceof Collection) {
            boolean negative = opName.startsWith("NOT_") || opName.startsWith("DOES_NOT_");
            String positive = negative ? opName.replaceFirst("^(NOT_|DOES_NOT_)", "") : opName;
            if ("END_WITH".equals(positive)) {
                positive = "ENDS_WITH";
            }
            boolean any = false;
            for (Object each : (Collection<?>) actual) {
                any |= compare(each, positive, expected, caseSensitive);
            }
            if (((Collection<?>) actual).isEmpty() && expected == null) {
                any = true;
            }
            return negative ? !any : any;
        }
        if ("NOT_EQUAL".equals(opName)) {
            return !equal(actual, expected, caseSensitive);
        }
        if ("EQUAL".equals(opName)) {
            return equal(actual, expected, caseSensitive);
        }
        if (opName.endsWith("WITH") || "CONTAINS".equals(opName)) {
            if (actual == null || expected == null) {
                return false;
            }
            String a = caseSensitive ? actual.toString() : actual.toString().toLowerCase();
            String e = caseSensitive ? expected.toString() : expected.toString().toLowerCase();
            if ("CONTAINS".equals(opName)) {
                return a.contains(e);
            }
            if ("STARTS_WITH".equals(opName)) {
                return a.startsWith(e);
            }
            return "ENDS_WITH".equals(opName) ? a.endsWith(e) : !a.endsWith(e);
        }
        Integer order = order(actual, expected);
        if (order == null) {
            return false;
        }
        if ("GREATER_THAN".equals(opName) || "AFTER".equals(opName)) {
            return order > 0;
        }
        if ("LESS_THAN".equals(opName) || "BEFORE".equals(opName)) {
            return order < 0;
        }
        if ("EQUAL_OR_AFTER".equals(opName) || "GREATER_THAN_OR_EQUAL".equals(opName)) {
            return order >= 0;
        }
        if ("EQUAL_OR_BEFORE".equals(opName) || "LESS_THAN_OR_EQUAL".equals(opName)) {
            return order <= 0;
        }
        return equal(actual, expected, caseSensitive);
    }

    static boolean equal(Object a, Object b, boolean caseSensitive) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return a == b;
        }
        Integer order = order(a, b);
        if (order != null && !(a instanceof String)) {
            return order == 0;
        }
        return caseSensitive ? a.toString().equals(b.toString()) : a.toString().equalsIgnoreCase(b.toString());
    }

    /** Orders two values of the same kind (dates, numbers, booleans, text); null when they don't compare. */
    static Integer order(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return null;
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Number || b instanceof Number) {
            Double x = number(a);
            Double y = number(b);
            return x == null || y == null ? null : Integer.valueOf(x.compareTo(y));
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.valueOf(a.toString()).compareTo(Boolean.valueOf(b.toString()));
        }
        if (a instanceof Date || b instanceof Date) {
            return null;
        }
        return a.toString().compareToIgnoreCase(b.toString());
    }

    private static Double number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Dates and calendars as Date, refs and ids as their id text, anything else as it is. */
    static Object plain(Object o) {
        if (o instanceof Calendar) {
            return ((Calendar) o).getTime();
        }
        if (o instanceof Date || o instanceof Number || o instanceof Boolean || o instanceof String || o == null) {
            return o;
        }
        if (o instanceof ManagedObjectVCMRef || o instanceof ManagedObjectRef || o instanceof ObjectId
                || o instanceof AppObjectId) {
            return idOf(o);
        }
        return o;
    }

    // ----- ids

    /** The id text of a ref, id or object. */
    static String idOf(Object o) {
        try {
            if (o == null) {
                return null;
            }
            if (o instanceof String) {
                return (String) o;
            }
            if (o instanceof ManagedObjectVCMRef) {
                return ((ManagedObjectVCMRef) o).getId();
            }
            if (o instanceof ManagedObjectRef) {
                return ((ManagedObjectRef) o).getId();
            }
            if (o instanceof ObjectId) {
                return ((ObjectId) o).getId();
            }
            if (o instanceof AppObjectId) {
                return ((AppObjectId) o).getId();
            }
            if (o instanceof ManagedObject) {
                return idOf(((ManagedObject) o).getContentManagementId());
            }
            if (o instanceof Project) {
                return idOf(((Project) o).getProjectData().getId());
            }
            if (o instanceof TaxonomyCategory) {
                return idOf(((TaxonomyCategory) o).getId());
            }
            return o.toString();
        } catch (ApplicationException e) {
            return null;
        }
    }

    /** Every id an object is known under. */
    static Set<String> ownIds(Object o) {
        Set<String> ids = new LinkedHashSet<String>();
        if (o == null) {
            return ids;
        }
        add(ids, idOf(o));
        if (o instanceof ManagedObject) {
            ManagedObject mo = (ManagedObject) o;
            add(ids, idOf(mo.getContentManagementId()));
            add(ids, idOf(get(() -> mo.getManagedObjectRef())));
        }
        if (o instanceof Channel) {
            add(ids, idOf(get(() -> ((Channel) o).getId())));
        }
        if (o instanceof Site) {
            add(ids, idOf(((Site) o).getId()));
        }
        if (o instanceof ObjectType) {
            add(ids, idOf(((ObjectType) o).getId()));
        }
        return ids;
    }

    /** The ids of a ref (and of the object it leads to), of an id, or of an object. */
    static Set<String> idsOf(Object ref) {
        Set<String> ids = new LinkedHashSet<String>();
        if (ref == null) {
            return ids;
        }
        if (ref instanceof Collection) {
            for (Object each : (Collection<?>) ref) {
                ids.addAll(idsOf(each));
            }
            return ids;
        }
        add(ids, idOf(ref));
        Object target = resolve(ref);
        if (target != null) {
            ids.addAll(ownIds(target));
        }
        return ids;
    }

    /** The object a ref leads to, when the ref can tell. */
    static Object resolve(Object ref) {
        if (ref instanceof ManagedObject || ref instanceof Project) {
            return ref;
        }
        if (ref instanceof ManagedObjectVCMRef) {
            ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef) ref;
            Object found = Repository.get(vcmRef.getId());
            return found != null ? found : get(() -> vcmRef.retrieveManagedObject());
        }
        if (ref instanceof ChannelRef) {
            return get(() -> ((ChannelRef) ref).getChannel());
        }
        if (ref instanceof SiteRef) {
            return get(() -> ((SiteRef) ref).getSite());
        }
        if (ref instanceof ObjectTypeRef) {
            return get(() -> ((ObjectTypeRef) ref).getObjectType());
        }
        if (ref instanceof ObjectId || ref instanceof String) {
            return Repository.get(idOf(ref));
        }
        return null;
    }

    private static void add(Set<String> ids, String id) {
        if (id != null) {
            ids.add(id);
        }
    }

    static boolean intersects(Set<String> a, Set<String> b) {
        for (String id : a) {
            if (b.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** An identity property of an object as a set of ids (ID_PROPERTIES), or its ids for any other. */
    @SuppressWarnings("unchecked")
    static Set<String> ids(Object candidate, String prop) {
        Object value = ID_PROPERTIES.contains(prop) ? read(candidate, prop) : ownIds(candidate);
        return value instanceof Set ? (Set<String>) value : Collections.<String>emptySet();
    }

    // ----- reading the stored objects

    /** A getter of the client API that may throw. */
    interface Getter {
        Object get() throws Exception;
    }

    /** The getter's value, or null when the object can't give it. */
    static Object get(Getter getter) {
        try {
            return getter.get();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value of a property of a stored object (a site, channel, content item, file, folder...); a
     * set of ids for the identity properties; UNKNOWN where the client API gives no getter for it.
     */
    static Object read(Object o, String prop) {
        if (o instanceof Project) {
            return readProject((Project) o, prop);
        }
        if (!(o instanceof ManagedObject)) {
            return ID.equals(prop) ? ownIds(o) : UNKNOWN;
        }
        ManagedObject mo = (ManagedObject) o;
        if (prop.startsWith(ATTRIBUTE)) {
            String name = prop.substring(ATTRIBUTE.length());
            return get(() -> mo.getAttributeValue(name));
        }
        switch (prop) {
        case ID:
            return ownIds(mo);
        case NAME:
            return get(() -> mo.getName());
        case CREATOR:
            return text(get(() -> mo.getCreator()));
        case LAST_MODIFIER:
            return text(get(() -> mo.getLastModifier()));
        case CREATION_TIME:
            return plain(get(() -> mo.getCreationTime()));
        case LAST_MOD_TIME:
            return plain(get(() -> mo.getLastModTime()));
        case LAST_PUBLISH_DATE:
            return plain(get(() -> mo.getLastPublishDate()));
        case LAST_UNPUBLISH_DATE:
            return plain(get(() -> mo.getLastUnpublishDate()));
        case PUBLISH_DATE:
            return mo.getPublishDate();
        case UNPUBLISH_DATE:
            return mo.getUnpublishDate();
        case PARENT_PROJECT_PATH:
            return get(() -> mo.getProjectPath());
        case PARENT_PROJECT_ID: {
            Object path = get(() -> mo.getProjectPath());
            Set<String> ids = new LinkedHashSet<String>();
            if (path != null) {
                ids.addAll(idsOf(get(() -> Project.findProjectByPath(path.toString()))));
            }
            return ids;
        }
        case LOCALE:
            return idsOf(get(() -> mo.getLocale()));
        case STATUS:
            return text(get(() -> mo.getManagedObjectStatus()));
        case OBJECT_TYPE: {
            Set<String> ids = idsOf(get(() -> mo.getObjectTypeRef()));
            ids.addAll(ownIds(get(() -> mo.getObjectType())));
            return ids;
        }
        case OBJECT_TYPE_NAME: {
            Object type = get(() -> mo.getObjectType());
            return type == null ? null : ((ObjectType) type).getData().getName();
        }
        case OBJECT_TYPE_DISPLAY_NAME: {
            Object type = get(() -> mo.getObjectType());
            return type == null ? null : text(((ObjectType) type).getData().getDisplayName());
        }
        case SHARABLE_TRANSLATION:
            return get(() -> mo.getSharableTranslation());
        case SITE:
            return sites(mo);
        case TAXONOMY:
        case TAXONOMY_ID: {
            List<Object> values = new ArrayList<Object>();
            Set<String> ids = new LinkedHashSet<String>();
            TaxonomyOpsLogic taxonomy = TaxonomyOpsLogic.getInstance();
            Object categories = taxonomy == null ? null
                : get(() -> taxonomy.getAssociationCategoryList(objectId(mo), false));
            if (categories != null) {
                for (TaxonomyCategory category : (TaxonomyCategory[]) categories) {
                    values.add(category.getPath());
                    add(ids, idOf(category.getId()));
                }
            }
            return TAXONOMY.equals(prop) ? values : ids;
        }
        case TRANSLATION_GROUP:
            return idsOf(get(() -> mo.getTranslationGroupId()));
        case TRANSLATION_GROUP_SIZE:
            return translationGroup(mo).size();
        case CHANNEL:
            return channels(mo);
        case PARENT_CHANNEL:
            return mo instanceof Channel ? idsOf(get(() -> ((Channel) mo).getData().getParentChannelRef()))
                : Collections.<String>emptySet();
        case CONTAINER_CHANNEL:
            return mo instanceof Channel ? read(mo, PARENT_CHANNEL) : channels(mo);
        case PLACEMENT_PATH:
            return mo instanceof StaticFile ? ((StaticFile) mo).getPlacementPath() : null;
        case FILE_SIZE:
            return mo instanceof StaticFile ? fileSize((StaticFile) mo) : null;
        case ACTIVE:
            return mo instanceof Channel ? Boolean.valueOf(((Channel) mo).getData().isActive()) : null;
        case TEMPLATE:
            return mo instanceof Site ? Boolean.valueOf(((Site) mo).getData().isTemplate()) : null;
        case UNDER_CONSTRUCTION:
            return mo instanceof Site ? Boolean.valueOf(((Site) mo).getData().isUnderConstruction()) : null;
        default:
            // order among siblings: no getter in the client API
            return UNKNOWN;
        }
    }

    private static Object readProject(Project project, String prop) {
        ProjectData data = project.getProjectData();
        switch (prop) {
        case ID:
            return ownIds(project);
        case NAME:
            return data.getName();
        case PARENT_PROJECT_PATH:
            return parentPath(data.getProjectPath());
        case PARENT_PROJECT_ID:
            return idsOf(get(() -> data.getParentProjectId()));
        default:
            return ID_PROPERTIES.contains(prop) ? Collections.<String>emptySet() : UNKNOWN;
        }
    }

    /** The path of the folder holding a folder: "" for a folder at the root. */
    static String parentPath(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "" : path.substring(0, slash);
    }

    static String text(Object o) {
        return o == null ? null : o.toString();
    }

    static ObjectId objectId(ManagedObject mo) {
        ManagedObjectVCMRef ref = mo.getContentManagementId();
        if (ref == null) {
            return null;
        }
        Object id = ref.getObjectId();
        return id instanceof ObjectId ? (ObjectId) id : new ObjectId(ref.getId());
    }

    /** The channels a content item is placed in (the channel itself for a channel). */
    static Set<String> channels(ManagedObject mo) {
        Set<String> ids = new LinkedHashSet<String>();
        if (mo instanceof ContentItem) {
            Object associations = get(() -> ((ContentItem) mo).getChannelAssociations());
            if (associations != null) {
                for (Object each : (Object[]) associations) {
                    ids.addAll(idsOf(each));
                }
            }
        }
        return ids;
    }

    /** The sites an object belongs to: a site itself, a channel's site, the sites of an item's channels. */
    static Set<String> sites(ManagedObject mo) {
        Set<String> ids = new LinkedHashSet<String>();
        if (mo instanceof Site) {
            ids.addAll(ownIds(mo));
        } else if (mo instanceof Channel) {
            ids.addAll(idsOf(((Channel) mo).getData().getSiteRef()));
        } else if (mo instanceof ContentItem) {
            Object associations = get(() -> ((ContentItem) mo).getChannelAssociations());
            if (associations != null) {
                for (Object each : (Object[]) associations) {
                    Object channel = resolve(each);
                    if (channel instanceof Channel) {
                        ids.addAll(idsOf(((Channel) channel).getData().getSiteRef()));
                    }
                }
            }
        }
        return ids;
    }

    /** The stored objects in the object's translation group (just the object when it has none). */
    static List<ManagedObject> translationGroup(ManagedObject mo) {
        Set<String> group = idsOf(get(() -> mo.getTranslationGroupId()));
        List<ManagedObject> members = new ArrayList<ManagedObject>();
        if (group.isEmpty()) {
            members.add(mo);
            return members;
        }
        for (ManagedObject each : Repository.all(ManagedObject.class)) {
            if (intersects(idsOf(get(() -> each.getTranslationGroupId())), group)) {
                members.add(each);
            }
        }
        return members;
    }

    private static Set<String> translationLocales(Object candidate) {
        Set<String> locales = new LinkedHashSet<String>();
        if (candidate instanceof ManagedObject) {
            for (ManagedObject member : translationGroup((ManagedObject) candidate)) {
                locales.addAll(idsOf(get(() -> member.getLocale())));
            }
        }
        return locales;
    }

    private static Object fileSize(StaticFile file) {
        Object in = get(() -> file.getFileContents());
        if (in == null) {
            return null;
        }
        try (InputStream stream = (InputStream) in) {
            long size = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0;) {
                size += n;
            }
            return size;
        } catch (IOException e) {
            return null;
        }
    }
}

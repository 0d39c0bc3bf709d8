/*
 * Stand-in for the content server's taxonomy logic (com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic):
 * the server's one taxonomy, a tree of categories kept as stored objects in the repository, and the
 * associations of managed objects with categories. The host program can't be had here.
 * A category's path is "/" followed by the names from its root category down, e.g. "/News/Sports".
 */
package com.garderen.as.server.logic.taxonomy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

public class TaxonomyOpsLogic {
    /** The parent id callers use for "no parent" (a root category). */
    private static final String NO_PARENT = "------------------------------------NULL";

    private static final TaxonomyOpsLogic INSTANCE = new TaxonomyOpsLogic();

    private final String taxonomyId = Repository.newId("TAXC");
    private Date lastModTime;

    /** A category as the repository stores it; callers get a TaxonomyCategory made from it. */
    private static final class Category {
        private final String id;
        private final String taxonomyId;
        private String name;
        private String description;
        private String parentId;
        private final Set<String> objectIds = new LinkedHashSet<String>();

        Category(String id, String taxonomyId, String parentId, String name, String description) {
            this.id = id;
            this.taxonomyId = taxonomyId;
            this.parentId = parentId;
            this.name = name;
            this.description = description == null ? "" : description;
        }

        String getPath() {
            Category parent = parentId == null ? null : (Category) Repository.get(parentId);
            return (parent == null ? "" : parent.getPath()) + "/" + name;
        }

        /** The category as callers see it; a root category's parent id is NO_PARENT. */
        TaxonomyCategory info() {
            return new TaxonomyCategory(new ObjectId(id), name, description,
                new ObjectId(parentId == null ? NO_PARENT : parentId), new ObjectId(taxonomyId), getPath());
        }
    }

    public static TaxonomyOpsLogic getInstance() {
        return INSTANCE;
    }

    /** Associates every object with every category (null entries are skipped). */
    public void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, Object options) throws ASException {
        for (ObjectId categoryId : categoryIds) {
            if (categoryId != null) {
                Category category = category(categoryId.getId());
                for (ObjectId objectId : objectIds) {
                    category.objectIds.add(objectId.getId());
                }
            }
        }
        changed();
    }

    /** Creates a category under the parent (null: a root category) and returns its id. */
    public ObjectId createCategory(ObjectId parentId, String name, String description) throws ASException {
        String parent = parentId == null ? null : category(parentId.getId()).id;
        checkName(parent, name, null);
        Category category = new Category(Repository.newId("TAXC"), taxonomyId, parent, name, description);
        Repository.put(category.id, category);
        changed();
        return new ObjectId(category.id);
    }

    /** Deletes the category of the path with its subcategories. */
    public void deleteCategory(String path) throws ASException {
        Category category = byPath(path);
        if (category == null) {
            throw new ASException(CMSErrorCode.NOT_FOUND, "No category " + path, null);
        }
        delete(category);
    }

    /** Deletes the category with its subcategories. */
    public void deleteCategory(ObjectId id) throws ASException {
        delete(category(id.getId()));
    }

    /** The categories the object is associated with. */
    public TaxonomyCategory[] getAssociationCategoryList(ObjectId objectId, boolean withObjects) throws ASException {
        List<TaxonomyCategory> list = new ArrayList<TaxonomyCategory>();
        for (Category category : Repository.all(Category.class)) {
            if (category.objectIds.contains(objectId.getId())) {
                list.add(category.info());
            }
        }
        return list.toArray(new TaxonomyCategory[list.size()]);
    }

    public String getCategoryPath(ObjectId id) throws ASException {
        return category(id.getId()).getPath();
    }

    /** How many categories the server holds. */
    public int getCategoryCount() {
        return Repository.all(Category.class).size();
    }

    /** When a category or an association last changed, or null when nothing has. */
    public Date getLastModTime() {
        return lastModTime;
    }

    /** The root categories, by name (ascending or descending). */
    public IPagingList getRootCategories(boolean ascending) throws ASException {
        return children(null, ascending);
    }

    /** The subcategories of the category, by name (ascending or descending). */
    public IPagingList getSubCategories(String parentId, boolean ascending) throws ASException {
        return children(category(parentId).id, ascending);
    }

    /** The category of the path, or null when there is none. */
    public TaxonomyCategory getTaxonomyCategory(String path) throws ASException {
        Category category = byPath(path);
        return category == null ? null : category.info();
    }

    /** The category of the id, or null when there is none. */
    public TaxonomyCategory getTaxonomyCategory(ObjectId id) throws ASException {
        Object o = Repository.get(id.getId());
        return o instanceof Category ? ((Category) o).info() : null;
    }

    public ObjectId getTaxonomyId() {
        return new ObjectId(taxonomyId);
    }

    /**
     * Whether the categories the site has published are out of date: they changed after the site's
     * last taxonomy publish job, or were never published while categories exist.
     */
    public boolean isTaxonomyStale(Site site) {
        PublishedStatus status = JobData.publishedStatus(taxonomyId, site.getContentManagementId().getId(), null);
        return status == PublishedStatus.STALE
            || (status == PublishedStatus.UNPUBLISHED && !Repository.all(Category.class).isEmpty());
    }

    /** Renames and/or describes the category; a null value leaves that field as it is. */
    public void modifyCategory(ObjectId id, String name, String description) throws ASException {
        Category category = category(id.getId());
        if (name != null) {
            checkName(category.parentId, name, category);
            category.name = name;
        }
        if (description != null) {
            category.description = description;
        }
        changed();
    }

    /** Moves the category under the parent (null or the no-parent id: to the top). */
    public void moveCategory(String id, String parentId) throws ASException {
        Category category = category(id);
        String parent = parentId == null || NO_PARENT.equals(parentId) ? null : category(parentId).id;
        for (String p = parent; p != null; p = ((Category) Repository.get(p)).parentId) {
            if (p.equals(category.id)) {
                throw new ASException("A category can't be moved under itself");
            }
        }
        checkName(parent, category.name, category);
        category.parentId = parent;
        changed();
    }

    public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, Object options) throws ASException {
        for (ObjectId categoryId : categoryIds) {
            Category category = category(categoryId.getId());
            for (ObjectId objectId : objectIds) {
                category.objectIds.remove(objectId.getId());
            }
        }
        changed();
    }

    private Category category(String id) throws ASException {
        Object o = id == null ? null : Repository.get(id);
        if (!(o instanceof Category)) {
            throw new ASException(CMSErrorCode.NOT_FOUND, "No category " + id, null);
        }
        return (Category) o;
    }

    private static Category byPath(String path) {
        for (Category category : Repository.all(Category.class)) {
            if (category.getPath().equals(path)) {
                return category;
            }
        }
        return null;
    }

    private static IPagingList children(String parentId, boolean ascending) throws ASException {
        List<Category> list = new ArrayList<Category>();
        for (Category category : Repository.all(Category.class)) {
            if (Objects.equals(parentId, category.parentId)) {
                list.add(category);
            }
        }
        Comparator<Category> byName = Comparator.comparing(c -> c.name, String.CASE_INSENSITIVE_ORDER);
        list.sort(ascending ? byName : byName.reversed());
        TaxonomyCategory[] infos = new TaxonomyCategory[list.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = list.get(i).info();
        }
        return new ArrayPagingList(infos);
    }

    /** A name must be given and differ from the names of the other categories under the parent. */
    private static void checkName(String parentId, String name, Category self) throws ASException {
        if (name == null || name.trim().length() == 0 || name.indexOf('/') >= 0) {
            throw new ASException("A category name must be given and hold no '/': " + name);
        }
        for (Category other : Repository.all(Category.class)) {
            if (other != self && other.name.equals(name) && Objects.equals(parentId, other.parentId)) {
                throw new ASException("A category named " + name + " exists there already");
            }
        }
    }

    private void delete(Category category) {
        for (Category child : Repository.all(Category.class)) {
            if (category.id.equals(child.parentId)) {
                delete(child);
            }
        }
        Repository.remove(category.id);
        changed();
    }

    private void changed() {
        lastModTime = new Date();
    }
}

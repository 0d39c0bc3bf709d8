/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.Project): the host program
 * can't be had here. A folder of the content tree, kept in the repository under its id (ending in PROJ).
 * Its ProjectData holds its id, name, path and parent. Committing a new path moves the folder (its parent
 * and name follow from the path); committing a new parent id or name moves it under that parent. Moving
 * a folder moves its sub-folders and the objects it holds along with it. The objects in a folder are the
 * managed objects whose logical path is the folder's path.
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

public class Project {
    private Data data = new Data();
    private String storedPath;
    private String storedParentId;
    private String storedName;
    private String storedDescription;
    InheritanceLevelType inheritanceLevel;
    java.util.Date creationTime;
    java.util.Date lastModTime;
    String creator;
    String lastModifier;

    public Project() {
    }

    static void load(JSONArray projects) {
        for (int i = 0; projects != null && i < projects.length(); i++) {
            JSONObject o = projects.getJSONObject(i);
            Project project = new Project();
            project.data.setId(new ObjectId(o.getString("id")));
            project.data.setName(o.optString("name", null));
            project.data.setDescription(o.optString("description", null));
            project.data.setProjectPath(o.getString("path"));
            try {
                project.save();
            } catch (ASException e) {
                throw new IllegalStateException("project " + o.getString("id") + ": " + e.getMessage(), e);
            }
        }
    }

    private static List<Project> all() {
        return ManagedObject.all(Project.class);
    }

    private String id() {
        ObjectId id = data.getId();
        return id == null ? null : id.getId();
    }

    private static String parentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? null : path.substring(0, slash);
    }

    public static Project findById(ObjectId id) throws ApplicationException {
        return id == null ? null : ManagedObject.find(id.getId(), Project.class);
    }

    public static Project findProjectByPath(String path) throws ApplicationException {
        for (Project project : all()) {
            if (path != null && path.equals(project.data.getProjectPath())) {
                return project;
            }
        }
        return null;
    }

    /** The folders at the root, sorted by name, or by the given criterion when it names a date or user. */
    public static IPagingList getRootProjects(String sortCriterion, final boolean ascending) throws ASException {
        List<Project> roots = new ArrayList<Project>();
        for (Project project : all()) {
            if (project.storedParentId == null) {
                roots.add(project);
            }
        }
        final String criterion = sortCriterion == null ? "" : sortCriterion.toLowerCase();
        Collections.sort(roots, new Comparator<Project>() {
            public int compare(Project a, Project b) {
                int c = compareValues(key(a), key(b));
                return ascending ? c : -c;
            }

            private Comparable<?> key(Project p) {
                if (criterion.contains("modifier")) {
                    return p.lastModifier;
                } else if (criterion.contains("creator")) {
                    return p.creator;
                } else if (criterion.contains("modif")) {
                    return p.lastModTime;
                } else if (criterion.contains("creat")) {
                    return p.creationTime;
                }
                return p.data.getName() == null ? null : p.data.getName().toLowerCase();
            }
        });
        return new PagingList(roots);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareValues(Comparable a, Comparable b) {
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
    }

    public void commit() throws ASException {
        save();
    }

    public void commit(InheritanceLevelType inheritance) throws ASException {
        inheritanceLevel = inheritance;
        save();
    }

    public void commitObject() throws ASException {
        save();
    }

    /**
     * Stores the folder. A folder committed through another Project object with the same id (for
     * instance one made to move it) updates the stored folder with the values that object carries.
     */
    private void save() throws ASException {
        try {
            store();
        } catch (ValidationException e) {
            // A refused change leaves the stored folder's name, description, path and parent as they were.
            data.setName(storedName);
            data.setDescription(storedDescription);
            data.setProjectPath(storedPath);
            data.setParentProjectId(storedParentId == null ? null : new ObjectId(storedParentId));
            throw e;
        }
    }

    private void store() throws ASException {
        String id = id();
        Project stored = id == null ? null : findById(data.getId());
        if (stored != null && stored != this) {
            stored.mergeFrom(this);
            stored.save();
            data = stored.data;
            storedPath = stored.storedPath;
            storedParentId = stored.storedParentId;
            storedName = stored.storedName;
            return;
        }
        String path = data.getProjectPath();
        String parentId = data.getParentProjectId() == null ? null : data.getParentProjectId().getId();
        String name = data.getName();
        String newPath;
        if (path != null && !path.equals(storedPath)) {
            newPath = path;
        } else if (storedPath != null && (!equal(parentId, storedParentId) || !equal(name, storedName))) {
            Project parent = parentId == null ? null : findById(new ObjectId(parentId));
            if (parentId != null && parent == null) {
                throw new ValidationException("No parent folder " + parentId);
            }
            newPath = (parent == null ? "" : parent.data.getProjectPath()) + "/" + name;
        } else {
            newPath = storedPath;
        }
        if (newPath == null || !newPath.startsWith("/") || newPath.endsWith("/")) {
            throw new ValidationException("A folder needs a path below the root: " + newPath);
        }
        Project other = findProjectByPath(newPath);
        if (other != null && other != this) {
            throw new ValidationException("The folder " + newPath + " exists already");
        }
        String parentPath = parentPath(newPath);
        Project parent = parentPath == null ? null : findProjectByPath(parentPath);
        if (parentPath != null && parent == null) {
            throw new ValidationException("No parent folder " + parentPath);
        }
        if (data.getAcl() == null) {
            data.setAcl(new AccessControlList());
        }
        if (id == null) {
            id = Repository.newId("PROJ");
            data.setId(new ObjectId(id));
        }
        java.util.Date now = new java.util.Date();
        if (creationTime == null) {
            creationTime = now;
            creator = Repository.getCurrentUser();
        }
        lastModTime = now;
        lastModifier = Repository.getCurrentUser();
        String oldPath = storedPath;
        data.setProjectPath(newPath);
        data.setName(newPath.substring(newPath.lastIndexOf('/') + 1));
        data.setParentProjectId(parent == null ? null : parent.data.getId());
        storedPath = newPath;
        storedParentId = parent == null ? null : parent.id();
        storedName = data.getName();
        storedDescription = data.description;
        Repository.put(id, this);
        if (oldPath != null && !oldPath.equals(newPath)) {
            moveContents(oldPath, newPath);
        }
    }

    private void mergeFrom(Project changed) throws ApplicationException {
        ProjectData d = changed.data;
        if (d.getProjectPath() != null) {
            data.setProjectPath(d.getProjectPath());
        }
        if (d.getName() != null) {
            data.setName(d.getName());
        }
        if (d.getParentProjectId() != null) {
            data.setParentProjectId(d.getParentProjectId());
        }
        if (d.getAcl() != null) {
            data.setAcl(d.getAcl());
        }
        if (changed.data.groups != null) {
            data.setAuthorizedGroups(changed.data.groups);
        }
        if (changed.inheritanceLevel != null) {
            inheritanceLevel = changed.inheritanceLevel;
        }
    }

    /** Moves the sub-folders and the objects below the old path to the new one. */
    private static void moveContents(String oldPath, String newPath) {
        for (Project p : all()) {
            String path = p.storedPath;
            if (path != null && path.startsWith(oldPath + "/")) {
                p.storedPath = newPath + path.substring(oldPath.length());
                p.data.setProjectPath(p.storedPath);
            }
        }
        for (ManagedObject mo : ManagedObject.all(ManagedObject.class)) {
            String path = mo.logicalPath;
            if (path != null && (path.equals(oldPath) || path.startsWith(oldPath + "/"))) {
                mo.logicalPath = newPath + path.substring(oldPath.length());
            }
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Deletes the folder with its sub-folders and the objects they hold. */
    public void delete() throws ASException {
        String path = storedPath;
        if (path == null) {
            return;
        }
        for (Project p : all()) {
            if (p.storedPath != null && (p.storedPath.equals(path) || p.storedPath.startsWith(path + "/"))) {
                Repository.remove(p.id());
            }
        }
        for (ManagedObject mo : ManagedObject.all(ManagedObject.class)) {
            if (mo.logicalPath != null && (mo.logicalPath.equals(path) || mo.logicalPath.startsWith(path + "/"))) {
                mo.remove();
            }
        }
    }

    /** How many sub-folders and objects the folder holds ("VGN_ALL_PROJECTS" counts sub-folders only). */
    public int getChildrenCount(String kind) throws ASException {
        int count = getSubprojects().size();
        if (!"VGN_ALL_PROJECTS".equals(kind)) {
            count += objects().size();
        }
        return count;
    }

    /** The ACL new folders get: the folder's own. */
    public AccessControlList getDefaultACL() throws ASException {
        return data.getAcl() != null ? data.getAcl() : new AccessControlList();
    }

    private List<ManagedObject> objects() {
        List<ManagedObject> list = new ArrayList<ManagedObject>();
        for (ManagedObject mo : ManagedObject.all(ManagedObject.class)) {
            if (storedPath != null && storedPath.equals(mo.logicalPath)) {
                list.add(mo);
            }
        }
        return list;
    }

    public IPagingList getManagedObjects(RequestParameters params) throws ASException {
        return new PagingList(objects());
    }

    public IPagingList getManagedObjects(ContainerItemRequestParameters params) throws ASException {
        return new PagingList(objects());
    }

    public ProjectData getProjectData() {
        return data;
    }

    public IPagingList getSubprojects() throws ASException {
        List<Project> list = new ArrayList<Project>();
        String id = id();
        for (Project p : all()) {
            if (id != null && id.equals(p.storedParentId)) {
                list.add(p);
            }
        }
        return new PagingList(list);
    }

    /** The authorized groups last given to the folder, or null. */
    String[] authorizedGroups() {
        return data.groups;
    }

    AccessControlList acl() {
        return data.getAcl();
    }

    /** The folder's data; it also keeps the description and the authorized groups for the folder to read. */
    private static final class Data extends ProjectData {
        private String description;
        private String[] groups;

        @Override
        public void setDescription(String description) {
            super.setDescription(description);
            this.description = description;
        }

        @Override
        public void setAuthorizedGroups(String[] groups) {
            super.setAuthorizedGroups(groups);
            this.groups = groups;
        }
    }
}

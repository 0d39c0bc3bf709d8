/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ContentManagementOps): the
 * host program can't be had here. Versions, locks, ACLs and authorized groups of managed objects (and of
 * folders, for ACLs and groups). A version is a snapshot of the object kept in the repository under its
 * own id, with its number, labels and comment; restoring one puts its state back into the stored object.
 */
package com.garderen.as.client.javabean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;

public class ContentManagementOps {

    private static ManagedObject object(ManagedObjectVCMRef ref) throws ApplicationException {
        ManagedObject mo = ref == null ? null : ManagedObject.find(ref.getId());
        if (mo == null) {
            throw new ApplicationException("No managed object " + (ref == null ? null : ref.getId()));
        }
        return mo;
    }

    private static List<Version> versions(String objectId) {
        List<Version> list = new ArrayList<Version>();
        for (Version v : ManagedObject.all(Version.class)) {
            if (v.objectId.equals(objectId)) {
                list.add(v);
            }
        }
        return list;
    }

    private static Version version(ManagedObjectVCMRef ref, ObjectId snapshotId) {
        for (Version v : versions(ref == null ? "" : ref.getId())) {
            if (snapshotId != null && v.snapshotId.equals(snapshotId.getId())) {
                return v;
            }
        }
        return null;
    }

    private static Version existing(ManagedObjectVCMRef ref, ObjectId snapshotId) throws ApplicationException {
        Version v = version(ref, snapshotId);
        if (v == null) {
            throw new ApplicationException("No version " + (snapshotId == null ? null : snapshotId.getId()));
        }
        return v;
    }

    public static void addCommentToVersion(ManagedObjectVCMRef ref, ObjectId snapshotId, String comment)
            throws ASException {
        existing(ref, snapshotId).comment = comment;
    }

    public static void addLabelToVersion(ManagedObjectVCMRef ref, ObjectId snapshotId, String label)
            throws ASException {
        Version v = existing(ref, snapshotId);
        if (label != null && !v.labels.contains(label)) {
            v.labels.add(label);
        }
    }

    /** Takes a snapshot of the stored object, labelled and commented; returns the snapshot's id. */
    public static ObjectId createVersion(ManagedObjectVCMRef ref, String label, String comment) throws ASException {
        ManagedObject mo = object(ref);
        int number = versions(mo.id).size() + 1;
        for (Version other : versions(mo.id)) {
            number = Math.max(number, other.number + 1);
        }
        Version v = new Version(mo, Repository.newId(), number);
        v.comment = comment;
        if (label != null) {
            v.labels.add(label);
        }
        Repository.put(v.snapshotId, v);
        return new ObjectId(v.snapshotId);
    }

    public static void deleteVersion(ManagedObjectVCMRef ref, ObjectId snapshotId) throws ApplicationException {
        Repository.remove(existing(ref, snapshotId).snapshotId);
    }

    public static AccessControlList getAcl(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException,
            AuthzException, ConfigException, RemoteException {
        AccessControlList acl;
        Project project = ref == null ? null : Project.findById(new ObjectId(ref.getId()));
        if (project != null) {
            acl = project.acl();
        } else {
            acl = object(ref).acl;
        }
        try {
            return acl != null ? acl : new AccessControlList();
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    /** The groups last authorized on the object or folder (none when never set). */
    public static String[] getAuthorizedGroups(ManagedObjectVCMRef ref) throws ASException {
        Project project = ref == null ? null : Project.findById(new ObjectId(ref.getId()));
        String[] groups = project != null ? project.authorizedGroups() : object(ref).authorizedGroups;
        return groups == null ? new String[0] : groups.clone();
    }

    public static LockStatus getLockStatus(ManagedObjectVCMRef ref) throws ASException {
        return new LockStatus(object(ref).lockOwner);
    }

    public static InputStream getStaticFileVersionToInputStream(StaticFileRef ref, ObjectId snapshotId)
            throws ApplicationException {
        Version v = existing(ref == null ? null : new ManagedObjectVCMRef(ref.getId()), snapshotId);
        if (!(v.snapshot instanceof StaticFile)) {
            throw new ApplicationException("Not a static file version: " + snapshotId.getId());
        }
        return new ByteArrayInputStream(((StaticFile) v.snapshot).contents);
    }

    public static VersionData getVersion(ManagedObjectVCMRef ref, ObjectId snapshotId) throws ApplicationException {
        return version(ref, snapshotId);
    }

    /** The object's versions, oldest first. */
    public static VersionData[] listVersions(ManagedObjectVCMRef ref) throws ApplicationException {
        List<Version> list = versions(object(ref).id);
        return list.toArray(new VersionData[list.size()]);
    }

    /** Locks the object for the current user. */
    public static void lock(ManagedObjectVCMRef ref, boolean force) throws ASException {
        ManagedObject mo = object(ref);
        String user = Repository.getCurrentUser();
        if (mo.lockOwner != null && !mo.lockOwner.equals(user) && !force) {
            throw new ApplicationException("Locked by " + mo.lockOwner);
        }
        mo.lockOwner = user == null ? "" : user;
    }

    /** Takes the label off the object's versions that carry it. */
    public static void removeLabel(ManagedObjectVCMRef ref, String label) throws ASException {
        for (Version v : versions(object(ref).id)) {
            v.labels.remove(label);
        }
    }

    /** Puts the version's state back into the stored object. */
    public static void restoreVersion(ManagedObjectVCMRef ref, ObjectId snapshotId) throws ASException {
        ManagedObject current = object(ref);
        ManagedObject restored = existing(ref, snapshotId).snapshot.duplicate();
        restored.id = current.id;
        restored.creationTime = current.creationTime;
        restored.creator = current.creator;
        restored.lastPublishDate = current.lastPublishDate;
        restored.lastUnpublishDate = current.lastUnpublishDate;
        restored.store();
    }

    /** The object as it was in the version. */
    public static ManagedObject retrieveVersion(ManagedObjectVCMRef ref, ObjectId snapshotId,
            ContainerItemRequestParameters params) throws ASException {
        Version v = existing(ref, snapshotId);
        ManagedObject copy = v.snapshot.duplicate();
        copy.id = v.objectId;
        copy.creationTime = v.snapshot.creationTime;
        copy.creator = v.snapshot.creator;
        return copy;
    }

    public static void unlock(ManagedObjectVCMRef ref, boolean force) throws ASException {
        ManagedObject mo = object(ref);
        String user = Repository.getCurrentUser();
        if (mo.lockOwner != null && !mo.lockOwner.equals(user == null ? "" : user) && !force) {
            throw new ApplicationException("Locked by " + mo.lockOwner);
        }
        mo.lockOwner = null;
    }

    /** A version of a managed object: a snapshot of it, taken now by the current user. */
    private static final class Version extends VersionData {
        final String objectId;
        final String snapshotId;
        final int number;
        String comment;
        final List<String> labels = new ArrayList<String>();
        final ManagedObject snapshot;

        Version(ManagedObject mo, String snapshotId, int number) {
            super(new ObjectId(snapshotId), Integer.valueOf(number), null, new Date(), Repository.getCurrentUser(), null);
            this.objectId = mo.id;
            this.snapshotId = snapshotId;
            this.number = number;
            this.snapshot = mo.duplicate();
        }

        @Override
        public String getComment() {
            return comment;
        }

        @Override
        public String[] getLabels() {
            return labels.toArray(new String[labels.size()]);
        }
    }
}

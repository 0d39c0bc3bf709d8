/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.WrappedFileResolver): the host program can't be had here.
 * Finds the wrapped files of an object: a static file wraps itself in every role; other objects
 * have none (the stand-in keeps no wrapper settings, see WrapperSettingsManager) and no formats.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;

public class WrappedFileResolver {
    final ManagedObject object;

    WrappedFileResolver(ManagedObject object) {
        this.object = object;
    }

    /** The stored static file with the placement path, or null. */
    public static StaticFile findStaticFileByPlacementPath(String path, ContainerItemRequestParameters params) throws ASException {
        for (Object file : StaticFile.findByPlacementPath(new String[] { path }, (RequestParameters) params).asList()) {
            return (StaticFile) file;
        }
        return null;
    }

    /** The resolver of the object (null for none). */
    public static WrappedFileResolver getInstance(ManagedObject object) throws ASException {
        return object == null ? null : new ManagedObjectResolver(object);
    }

    /** The resolver of the object with the id, or null when there is no such object. */
    public static WrappedFileResolver getInstance(String id) throws ASException {
        return getInstance(ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id)));
    }

    /** The object's file in the role: a static file itself, else none. */
    public WrappedFile getWrappedFile(WrappedFileType type) throws ASException {
        if (!(object instanceof StaticFile)) {
            return null;
        }
        StaticFile file = (StaticFile) object;
        return new WrappedFile(file.getFileName(), file.getPlacementPath(), file.getContentManagementId().getId());
    }

    /** The object's file in the role and format; the stand-in's files have no formats but their own. */
    public WrappedFile getWrappedFileForFormat(WrappedFileType type, String format) throws ASException {
        return getWrappedFile(type);
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.StaticFile): the host
 * program can't be had here. An uploaded file: its contents are kept in memory with the object; its
 * placement path is where it is published, its logical path the folder holding it. Ids end in STFL.
 */
package com.garderen.as.client.javabean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.VgnException;

public class StaticFile extends ContentItem {
    byte[] contents = new byte[0];
    String placementPath;
    String description;
    String deploymentType;

    public StaticFile() {
        super("StaticFile");
    }

    @Override
    String idSuffix() {
        return "STFL";
    }

    private static List<StaticFile> byPlacementPath(String[] paths) {
        List<String> wanted = paths == null ? new ArrayList<String>() : Arrays.asList(paths);
        List<StaticFile> files = new ArrayList<StaticFile>();
        for (StaticFile file : all(StaticFile.class)) {
            if (file.placementPath != null && wanted.contains(file.placementPath)) {
                files.add(file);
            }
        }
        return files;
    }

    public static IPagingList findByPlacementPath(String[] paths, RequestParameters params) throws ASException {
        return new PagingList(byPlacementPath(paths));
    }

    public static IPagingList findByPlacementPath(String[] paths, ContainerItemRequestParameters params)
            throws VgnException {
        return new PagingList(byPlacementPath(paths));
    }

    /** The type of static file objects. */
    public static ContentTypeRef getTypeObjectTypeRef() {
        ObjectType type = ObjectType.byName("StaticFile");
        return type == null ? null : new ContentTypeRef(type.id);
    }

    public static StaticFile newInstance() {
        return new StaticFile();
    }

    /** Replaces the stored file's contents (stored at once). */
    public static void setFileContents(StaticFileRef ref, InputStream in) throws VgnException {
        ManagedObject mo = ref == null ? null : find(ref.getId());
        if (!(mo instanceof StaticFile)) {
            throw new VgnException("No static file " + (ref == null ? null : ref.getId()));
        }
        ((StaticFile) mo).setFileContents(in);
        mo.store();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void addChannelAssociations(ChannelRef[] channels) throws VgnException {
        try {
            for (int i = 0; channels != null && i < channels.length; i++) {
                addChannelAssociation(channels[i]);
            }
        } catch (Exception e) {
            throw new VgnException(e.getMessage(), e);
        }
    }

    public InputStream getFileContents() throws ApplicationException, ValidationException {
        return new ByteArrayInputStream(contents);
    }

    /** The file name: the last part of the placement path. */
    public String getFileName() throws ApplicationException, ValidationException {
        return placementPath == null ? name : placementPath.substring(placementPath.lastIndexOf('/') + 1);
    }

    /** The file's URL path on the management stage: its placement path below the URL path prefix of files. */
    public String getMgmtStageURLPath() throws ASException {
        return placementPath == null ? null
            : FileWrapperManager.getInstance().getDefaultUrlPathPrefix() + placementPath.replaceFirst("^/", "");
    }

    @Override
    public ManagedObjectRef getManagedObjectRef() throws ASException, ApplicationException, ValidationException {
        return id == null ? null : new StaticFileRef(id);
    }

    public String getDescription() {
        return description;
    }

    public String getPlacementPath() {
        return placementPath;
    }

    public void setDeploymentType(String deploymentType) {
        this.deploymentType = deploymentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileContents(ByteArrayInputStream in) throws VgnException {
        setFileContents((InputStream) in);
    }

    public void setFileContents(InputStream in) throws VgnException {
        try {
            contents = read(in);
        } catch (IOException e) {
            throw new VgnException(e.getMessage(), e);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlacementPath(String placementPath) {
        this.placementPath = placementPath;
    }
}

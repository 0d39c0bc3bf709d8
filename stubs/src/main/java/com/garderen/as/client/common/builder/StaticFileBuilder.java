/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.builder.StaticFileBuilder):
 * the host program can't be had here. Builds a copy of a static file with its contents; the copy can get
 * a placement path and name of its own ("name_copy.ext", numbered when that is taken).
 */
package com.garderen.as.client.common.builder;

import java.rmi.RemoteException;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;

public class StaticFileBuilder extends ManagedObjectBuilder {
    private boolean channelsSet;
    private ChannelRef[] channels;
    private boolean updateName;
    private boolean updatePlacementPath;

    StaticFileBuilder(StaticFile source) {
        super(source);
    }

    public ManagedObject build() throws ASException {
        StaticFile copy = (StaticFile) copy();
        try {
            if (channelsSet) {
                copy.setChannelAssociations(channels);
            }
        } catch (RemoteException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        String path = copy.getPlacementPath();
        if (path != null && (updateName || updatePlacementPath)) {
            String copyPath = freePath(path);
            if (updatePlacementPath) {
                copy.setPlacementPath(copyPath);
            }
            if (updateName) {
                copy.setName(copyPath.substring(copyPath.lastIndexOf('/') + 1));
            }
        }
        return copy;
    }

    /** "dir/name.ext" becomes "dir/name_copy.ext", then "dir/name_copy2.ext"... whichever is unused. */
    private static String freePath(String path) throws ASException {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String stem = dot > slash ? path.substring(0, dot) : path;
        String ext = dot > slash ? path.substring(dot) : "";
        for (int n = 1;; n++) {
            String candidate = stem + "_copy" + (n == 1 ? "" : String.valueOf(n)) + ext;
            if (StaticFile.findByPlacementPath(new String[] { candidate }, (RequestParameters) null).size() == 0) {
                return candidate;
            }
        }
    }

    /** Whether the server copies channel associations into clones: it does not, unless told which. */
    public boolean isCloneChannelAssociations() throws ASException {
        return false;
    }

    public void setChannelAssociations(ChannelRef[] channels) throws ASException {
        this.channels = channels;
        channelsSet = true;
    }

    public void setUpdateFileName(boolean updateName, boolean updatePlacementPath) throws ASException {
        this.updateName = updateName;
        this.updatePlacementPath = updatePlacementPath;
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.WrappedFileMetadata): the host program can't be had here.
 * What the server knows of a wrapped file: its MIME type, from the file name. The stand-in reads no
 * image sizes or embedded metadata, so those are null.
 */
package com.garderen.as.client.common.wrapper;

import java.net.URLConnection;

import com.garderen.as.client.exception.ASException;

public class WrappedFileMetadata {
    private String mimetype;

    public WrappedFileMetadata(WrappedFile file) throws ASException {
        Object source = file == null ? null : file.getSource();
        mimetype = source == null ? null : URLConnection.guessContentTypeFromName(source.toString());
    }

    public String getHeight() throws ASException {
        return null;
    }

    public String getMetadata() throws ASException {
        return null;
    }

    public String getMimetype() throws ASException {
        return mimetype;
    }

    public String getWidth() throws ASException {
        return null;
    }
}

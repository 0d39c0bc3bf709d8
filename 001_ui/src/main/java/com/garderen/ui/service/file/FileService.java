package com.garderen.ui.service.file;

import com.garderen.ui.service.Wrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Interface that defines a file service: a file uploaded with the request.
 */
public interface FileService extends Wrapper {

    /**
     * @return The file's contents
     */
    byte[] getBytes() throws IOException;

    /**
     * @return The content type the client sent, or null
     */
    String getContentType();

    /**
     * @return A stream over the file's contents
     */
    InputStream getInputStream() throws IOException;

    /**
     * @return The name of the form parameter holding the file
     */
    String getName();

    /**
     * @return The file name on the client's file system
     */
    String getOriginalFilename();

    /**
     * @return The file's size in bytes
     */
    long getSize();

    /**
     * @return true if no file was chosen or it is empty
     */
    boolean isEmpty();

    /**
     * Moves or copies the file to the destination.
     */
    void transferTo(File dest) throws IOException, IllegalStateException;
}

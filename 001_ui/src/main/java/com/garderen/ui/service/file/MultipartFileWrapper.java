/*
 * Adapts a Spring MultipartFile held as the wrapped object to FileService, with each method
 * casting wrappedObject and delegating to the matching MultipartFile call. Instances come from
 * ServiceFactory.getFile, which HttpServletRequestWrapper.getFile feeds with a part taken from a
 * multipart request.
 */
package com.garderen.ui.service.file;

import com.garderen.ui.service.AbstractWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.web.multipart.MultipartFile;

/**
 * An instance of {@link FileService} that wraps a {@link MultipartFile}
 * instance.
 */
public class MultipartFileWrapper extends AbstractWrapper implements FileService {
    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getBytes()
     */
    public byte[] getBytes() throws IOException {
        // Reads the whole part into memory at once; for large uploads getInputStream avoids
        // holding it all.
        return ((MultipartFile) this.wrappedObject).getBytes();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getContentType()
     */
    public String getContentType() {
        return ((MultipartFile) this.wrappedObject).getContentType();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        // Each call opens a stream that the caller has to close.
        return ((MultipartFile) this.wrappedObject).getInputStream();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getName()
     */
    public String getName() {
        // This is the form field name of the part, not the client's file name; that comes from
        // getOriginalFilename.
        return ((MultipartFile) this.wrappedObject).getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getOriginalFilename()
     */
    public String getOriginalFilename() {
        return ((MultipartFile) this.wrappedObject).getOriginalFilename();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#getSize()
     */
    public long getSize() {
        return ((MultipartFile) this.wrappedObject).getSize();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#isEmpty()
     */
    public boolean isEmpty() {
        // True when no file was chosen in the form or the chosen file had no content, in which
        // case getSize is 0.
        return ((MultipartFile) this.wrappedObject).isEmpty();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.file.FileService#transferTo(java.io.File)
     */
    public void transferTo(final File dest) throws IOException, IllegalStateException {
        ((MultipartFile) this.wrappedObject).transferTo(dest);
    }
}

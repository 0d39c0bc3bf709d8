package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for downloading either multiple
 * static files into a single zip file, or for downloading a ContentInstance's
 * RichText field's associated static content into a single zip file whose URL
 * refers to a local path.
 */
public interface DownloadLogic {
    /**
     * Download method for static content. Collects the given static files so
     * that they can be put into a single zip file.
     *
     * @param fids
     *            the array of static file ids whose filenames will be
     *            put into the zip file.
     *
     * @return
     *          the local filename as a key and the actual static file URL as a value
     *
     * @throws UIException
     *             (see error codes UI-277)
     */
    public Map<String,String> downloadStaticContent(List<String> fids)
    throws UIException;


}

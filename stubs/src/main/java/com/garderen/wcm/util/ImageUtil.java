/*
 * Stand-in for the content server's client API (com.garderen.wcm.util.ImageUtil): the host program can't be had here.
 * Image properties of a stored file: "width" and "height" when the file is an image, nothing else.
 */
package com.garderen.wcm.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.wmm.listener.MediaImageInfo;

public class ImageUtil {
    public static Map getImageData(String placementPath) throws ASException {
        Map<String, Object> data = new HashMap<String, Object>();
        if (placementPath == null) {
            return data;
        }
        IPagingList files = StaticFile.findByPlacementPath(new String[] { placementPath },
            (RequestParameters) RequestParameters.getImmutableInstanceTopRelationOnly());
        List<StaticFile> list = files == null ? null : files.<StaticFile>asList();
        if (list == null || list.isEmpty()) {
            return data;
        }
        InputStream in = list.get(0).getFileContents();
        if (in == null) {
            return data;
        }
        try {
            MediaImageInfo info = new MediaImageInfo();
            info.setInput(in);
            info.check();
            data.put("width", info.getWidth());
            data.put("height", info.getHeight());
        } catch (ValidationException e) {
            // not an image: no image properties
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing was written
            }
        }
        return data;
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.wmm.listener.MediaImageInfo): the host program can't be had here.
 * Reads the width and height of an image (PNG, GIF, JPEG and whatever else javax.imageio reads).
 */
package com.garderen.wmm.listener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class MediaImageInfo {
    private InputStream input;
    private int width;
    private int height;

    public MediaImageInfo() throws ApplicationException, ValidationException {
    }
    /** Reads the image size from the input; an input that is not a readable image is refused. */
    public void check() throws ApplicationException, ValidationException {
        if (input == null) {
            throw new ValidationException("No image input given");
        }
        try (ImageInputStream in = ImageIO.createImageInputStream(input)) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                throw new ValidationException("Not an image of a known format");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in, true, true);
                width = reader.getWidth(0);
                height = reader.getHeight(0);
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new ValidationException("Cannot read the image", e);
        }
    }
    public int getHeight() throws ApplicationException, ValidationException {
        return height;
    }
    public int getWidth() throws ApplicationException, ValidationException {
        return width;
    }
    public void setInput(InputStream input) throws ApplicationException, ValidationException {
        this.input = input;
    }
}

package com.garderen.ui.util;

import com.garderen.ui.service.Service;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * I/O helpers.
 */
public final class IOUtil {

    private static final int BUFFER_SIZE = 8192;

    private IOUtil() {
        // Do not instantiate
    }

    /**
     * @return The writer of the service's HTTP response
     */
    public static Writer getServiceWriter(Service service) throws IOException {
        return service.getResponse().getWriter();
    }

    /**
     * Copies everything the reader delivers to the writer. Neither is closed.
     */
    public static void readAndWrite(Reader in, Writer out) throws IOException {
        char[] buffer = new char[BUFFER_SIZE];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}

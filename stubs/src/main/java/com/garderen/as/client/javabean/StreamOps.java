/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.StreamOps): the host
 * program can't be had here. A large (BLOB/CLOB) attribute value: bytes uploaded from a stream and
 * downloaded as UTF-8 text.
 */
package com.garderen.as.client.javabean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import com.garderen.as.client.exception.ASException;

public class StreamOps {
    private byte[] bytes = new byte[0];

    public StreamOps() throws ASException {
    }

    public void downloadWriter(StringWriter writer) throws ASException {
        writer.write(new String(bytes, StandardCharsets.UTF_8));
    }

    public void uploadStream(ByteArrayInputStream in) throws ASException {
        try {
            bytes = StaticFile.read(in);
        } catch (IOException e) {
            throw new ASException(e.getMessage(), e);
        }
    }
}

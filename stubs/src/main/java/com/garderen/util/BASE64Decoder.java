/*
 * Stand-in for the content server's client API (com.garderen.util.BASE64Decoder): the host program can't be had here.
 * Decodes base64 text (line breaks and other non-alphabet characters are skipped, as MIME allows).
 */
package com.garderen.util;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;

public class BASE64Decoder {
    public BASE64Decoder() {
    }
    public byte[] decodeBuffer(String encoded) throws VgnException, RemoteException {
        if (encoded == null) {
            throw new VgnException("No base64 data given");
        }
        try {
            return Base64.getMimeDecoder().decode(encoded.getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            throw new VgnException("Invalid base64 data", e);
        }
    }
}

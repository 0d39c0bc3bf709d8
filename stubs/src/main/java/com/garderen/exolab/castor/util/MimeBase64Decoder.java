/*
 * Stand-in for the content server's client API (com.garderen.exolab.castor.util.MimeBase64Decoder): the host program can't be had here.
 * Decodes base64 text given in pieces (line breaks and other non-alphabet characters are skipped, as MIME allows).
 */
package com.garderen.exolab.castor.util;

import java.util.Base64;

import com.garderen.as.client.exception.ValidationException;

public class MimeBase64Decoder {
    private final StringBuilder text = new StringBuilder();

    public MimeBase64Decoder() throws ValidationException {
    }
    /** The bytes of all the text given so far. */
    public byte[] getByteArray() throws ValidationException {
        try {
            return Base64.getMimeDecoder().decode(text.toString());
        } catch (IllegalArgumentException e) {
            throw new ValidationException("Invalid base64 data", e);
        }
    }
    /** Adds length characters of the array, from offset, to the text to decode. */
    public void translate(char[] chars, int offset, int length) throws ValidationException {
        text.append(chars, offset, length);
    }
}

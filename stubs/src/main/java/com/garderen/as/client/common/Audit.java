/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.Audit): the host program can't be had here.
 * An audit record (alarm level, source, message id, message arguments, message data). issue()
 * stores it in the repository, where Repository.all(Audit.class) reads it back.
 */
package com.garderen.as.client.common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;
import com.garderen.util.MsgObject;

public class Audit {

    private Object level;
    private Object source;
    private String messageId;
    private String[] args;
    private byte[] data;
    private Date issued;

    public Audit(Object level, Object source, String messageId, String[] args, byte[] data) throws ASException {
        this.level = level;
        this.source = source;
        this.messageId = messageId;
        this.args = args == null ? new String[0] : args.clone();
        this.data = data == null ? new byte[0] : data.clone();
    }

    /** The message's text (in the default locale) as UTF-8 bytes; none for no message. */
    public static byte[] getByteArray(MsgObject message) {
        String text = message == null ? null : message.localize();
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public void issue() throws ASException {
        issued = new Date();
        Repository.put(Repository.newId(), this);
    }

    @Override
    public String toString() {
        return "Audit[" + level + "/" + source + " " + messageId + " " + Arrays.toString(args) + " "
                + new String(data, StandardCharsets.UTF_8) + (issued == null ? "" : " at " + issued) + "]";
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.PublishStatusCodeDesc):
 * the description of one publish status code (PublishStatusCodeBook). The host program can't be had
 * here.
 */
package com.garderen.as.client.common;

import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

public class PublishStatusCodeDesc {
    private final String label;

    PublishStatusCodeDesc(String label) {
        this.label = label;
    }

    public MsgObject getLabel() {
        return label == null ? null : CustomerMsg.getMsgObject(label);
    }

    public boolean hasLabel() {
        return label != null;
    }
}

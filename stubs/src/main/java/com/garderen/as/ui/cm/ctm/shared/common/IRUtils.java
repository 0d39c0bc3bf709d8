/*
 * Stand-in for the content server's content type management helpers
 * (com.garderen.as.ui.cm.ctm.shared.common.IRUtils). The host program can't be had here.
 */
package com.garderen.as.ui.cm.ctm.shared.common;

import com.garderen.as.client.common.DataType;

public class IRUtils {
    /** The name of the server widget that edits an attribute of the data type when it names none. */
    public static String getPreferredWidgetType(DataType dataType) {
        if (dataType == null) {
            return "VCMTextWidget";
        }
        if (dataType.isDate()) {
            return "VCMDateWidget";
        }
        if (dataType.isCLOB()) {
            return "VCMTextAreaWidget";
        }
        if (dataType.isBLOB()) {
            return "VCMFileWidget";
        }
        if (dataType.isBoolean()) {
            return "VCMCheckboxWidget";
        }
        if (dataType.isGUID()) {
            return "VCMSelectWidget";
        }
        return "VCMTextWidget";
    }
}

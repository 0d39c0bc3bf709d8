/*
 * Classifies editor ids by fixed prefixes, with "/" marking the global container.
 */
package com.garderen.ui.util;

public class IdUtil {
    private static final String NEW_EDITOR_ID = "vui-editor-object-new-";
    /**
     * This prefix begins with the new-object prefix, so every clone id also passes isNewEditorId.
     */
    private static final String CLONE_EDITOR_ID = "vui-editor-object-new-clone-";

    public static boolean isNewEditorId(String id) {
        return (id != null && id.startsWith(NEW_EDITOR_ID));
    }

    public static boolean isCloneEditorId(String id) {
        return (id != null && id.startsWith(CLONE_EDITOR_ID));
    }

    public static boolean isGlobalContainerId(String id) {
        return "/".equals(id);
    }
}

/*
 * Disables the archive workspace when ArchiveUtil reports no archives.
 */
package com.garderen.ui.vcm.workspace;

import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.ui.core.workspace.BasicWorkspace;

public class ArchiveWorkspace extends BasicWorkspace {

    private static final long serialVersionUID = 7843926127116488732L;

    /**
     * The archive list is read on each call, so the result follows the current archive count.
     */
    public boolean isDisabled() {
        if (ArchiveUtil.getArchives().size() > 0)
            return false;
        else
            return true;
    }
    
}

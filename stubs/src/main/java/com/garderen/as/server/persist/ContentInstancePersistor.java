/*
 * Stand-in for the content server's persistence of content instances
 * (com.garderen.as.server.persist.ContentInstancePersistor). The host program can't be had here.
 */
package com.garderen.as.server.persist;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;

public class ContentInstancePersistor {
    /**
     * The content management ids of the content types of the content instances stored in the project
     * (not in its subprojects), each once. The caller iterates the result as a list of ids, so it is one
     * (the surface listed a map).
     */
    public static List<String> findContentTypesInProject(String projectId) {
        List<String> ids = new ArrayList<String>();
        try {
            Project project = Project.findById(new ObjectId(projectId));
            String path = project == null ? null : project.getProjectData().getProjectPath();
            for (ContentInstance ci : Repository.all(ContentInstance.class)) {
                if (path != null && path.equals(ci.getProjectPath())) {
                    String typeId = ci.getObjectType().getContentManagementId().getId();
                    if (!ids.contains(typeId)) {
                        ids.add(typeId);
                    }
                }
            }
        } catch (Exception e) {
            // a project or instance that can't be read holds no content types
        }
        return ids;
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.TaxonomyCategory): a
 * category of a taxonomy, as the taxonomy services hand it out. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ThumbnailClass;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class TaxonomyCategory {
    private final ObjectId id;
    private final String name;
    private final String description;
    private final ObjectId parentId;
    private final ObjectId taxonomyId;
    private final String path;

    /** Made by the taxonomy services from the category they hold. */
    public TaxonomyCategory(ObjectId id, String name, String description, ObjectId parentId, ObjectId taxonomyId,
            String path) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.parentId = parentId;
        this.taxonomyId = taxonomyId;
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public ObjectId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ObjectId getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public ObjectId getTaxonomyId() {
        return taxonomyId;
    }

    /** The URI of the thumbnail every category shows, in the given size and file extension. */
    public ThumbnailManager.Uri getThumbnailUri(String size, String ext) throws ApplicationException, AuthorizationException,
            ValidationException {
        try {
            return new ThumbnailManager.Uri(ThumbnailManager.getInstance().getUri(
                    FileWrapperManager.getInstance().getTypeScopedThumbnail(ThumbnailClass.CATEGORY), size, ext));
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException("No thumbnail for category " + id, e);
        }
    }
}

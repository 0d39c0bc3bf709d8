/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.builder.BuilderFactory): the
 * host program can't be had here. Hands out the builder that copies the stored object of a given kind.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.client.builder.VgnExtContentInstancePageBuilder;
import com.garderen.ext.templating.client.builder.VgnExtPageBuilder;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Page;

public class BuilderFactory {

    public static ManagedObjectBuilder getInstance(ManagedObjectVCMRef ref) throws ASException {
        ManagedObject source = ManagedObject.findByContentManagementId(ref);
        if (source == null) {
            throw new ApplicationException("No managed object " + (ref == null ? null : ref.getId()));
        }
        if (source instanceof ContentInstancePage) {
            return new VgnExtContentInstancePageBuilder((ContentInstancePage) source);
        } else if (source instanceof Page) {
            return new VgnExtPageBuilder((Page) source);
        } else if (source instanceof ContentInstance) {
            return new ContentInstanceBuilder((ContentInstance) source);
        } else if (source instanceof StaticFile) {
            return new StaticFileBuilder((StaticFile) source);
        } else if (source instanceof Channel) {
            return new ChannelBuilder((Channel) source);
        }
        return new ManagedObjectBuilder(source);
    }
}

package com.garderen.ui.core.editor;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * This class helps when multiple resolvers have been identified.
 * <p>
 * It should be fine to allow multiple resolvers because the resolve methods should check the
 * request's mode and always return the same resolver for a given request.
 * <p>
 * This is an internal class and thus may change without notice.
 */
public class MultiResolver implements Resolver {
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    protected List<Resolver> resolvers = null;

    public MultiResolver(List<Resolver> list) {
        resolvers = list;
    }

    /**
     * The first non-null editor wins and later resolvers are not called, so list order decides
     * which resolver answers.
     */
    public Editor resolveEditor(Request request, Map<String, Object> state) throws UIException {
        // Check for no resolvers
        if (null == resolvers) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("No resolvers available");
            }
            // A null list is handled here. An empty list skips the loop and reaches the not-found
            // error below.
            return null;
        }

        // Iterate over resolvers
        for (Resolver r : resolvers) {
            // Get editor from resolver
            Editor e = r.resolveEditor(request, state);

            // Return editor if found
            if (null != e) {
                return e;
            }
        }

        // Log error - editor not found
        if (log.isEnabledFor(Level.ERROR)) {
            log.error("Unable to find an editor");
        }

        // Editor not found
        return null;
    }
}

package com.garderen.ui.core.action;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.core.request.Request;

/**
 * Looks up actions and authorizers from the beans defined in the actions configuration files.
 */
public class ActionFactory extends AbstractFactory {

    private static final ContextLogger log = ContextLogger.getLogger(ActionFactory.class);

    /**
     * One bean factory over every configuration file matching the pattern, shared by all lookups
     * for the life of the class.
     */
    private static final BeanFactory<Action> factory = AbstractFactory.getFactory("*actions*.xml");

    private ActionFactory() {
        //do not instantiate externally
    }

    /**
     * Returns the correct action for the request provided
     * @param request The request whose action key is looked up
     * @return The action, or null if none is found
     */
    public static Action getAction(Request request) {
        String key = request.getActionKey();
        // Strict actions live under a separate key, so "users" becomes "strict-users" and never
        // resolves to the non-strict bean.
        if(request.isStrict()) {
            key = Action.STRICT_ACTION_PREFIX+key;
        }
        if (log.isDebugEnabled()) {
            log.debug("Finding action for key: "+key);
        }
        Action action = factory.getBean(key, Action.class);
        // A missing action is logged and returned as null; callers must handle null.
        if(null == action) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find action for key: "+key);
            }
            return null;
        }
        return action;
    }

    /**
     * Returns the correct authorizer for the key provided
     * @param authorizerId The id to load
     * @return The authorizer, or null if none is found
     */
    public static Authorizer getAuthorizer (String authorizerId) {
        if (log.isDebugEnabled()) {
            log.debug("Finding authorizer for id: "+authorizerId);
        }
        // A null result is cached as absent by AbstractAction.getAuthorizer, which clears its id
        // and does not ask again.
        Authorizer authorizer = factory.getLastOtherBean(authorizerId, Authorizer.class);
        if(null == authorizer) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find authorizer for id: "+authorizerId);
            }
            return null;
        }
        return authorizer;
    }
}

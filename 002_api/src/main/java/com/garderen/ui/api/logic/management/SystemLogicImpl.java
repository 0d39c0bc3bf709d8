package com.garderen.ui.api.logic.management;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.authn.LoginMgr;
import com.garderen.ui.api.logic.SystemLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.session.SessionService;

import org.apache.log4j.Level;

/**
 * System logic to handle the default login.
 */
public class SystemLogicImpl extends AbstractVcmLogic implements SystemLogic
{
    /** Constant for the default protocol. */
    public static final String DEFAULT_PROTOCOL = "http";
    
    /** Constant for the default port. */
    public static final String DEFAULT_PORT = "7021";
    
    /** Constant for the default host. */
    public static final String LOCALHOST = "localhost";
    
    /** Constant for the T3 protocol. */
    public static final String T3 = "t3";
    
    /** Constant for the WebLogic authentication context. */
    public static final String WEBLOGIC_CONTEXT = "com.garderen.authn.method.weblogic";
    
    /** Constant for the initial naming factory. */
    protected static final String NAMING_FACTORY = "java.naming.factory.initial";
    
    /** Constant for the WebLogic naming factory. */
    protected static final String WEBLOGIC_FACTORY = "weblogic.jndi.WLInitialContextFactory";

    /** Constant for the session bean that holds the login data. */
    protected static final String LOGIN_DATA_SESSION_ATTRIBUTE = "loginData";
    
    /**
     * Convenience method to login using the default localhost, port and WebLogic authentication.
     * @param user Username for the login.
     * @param password Password for the login.
     * @return <code>true</code> if the login was successful; <code>false</code> otherwise.
     * @throws UIException Any errors related to the logic will result in a "login" error.
     */
    public boolean login(String user, String password) throws UIException
    {
        // Defaults: localhost, port 7021, the t3 protocol and WebLogic authentication.
        return login(LOCALHOST, DEFAULT_PORT, user, password, T3, WEBLOGIC_CONTEXT);
    }

    /*
     * @see com.garderen.ui.api.logic.SystemLogic#login(java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean login(String host, String port, String user, String password, String protocol, String authType)
            throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Login host: " + host);
            log.debug("Login port: " + port);
            log.debug("Login user: " + user);
            log.debug("Login protocol: " + protocol);
            log.debug("Login authType: " + authType);
        }

        // The naming factory is a JVM-wide system property. It is set before login and only when
        // absent or empty.
        setNamingFactory();

        AuthnBundle bundle = new AuthnBundle();
        bundle.setAuthType(authType);
        bundle.setHost(host);
        bundle.setPort(port);
        bundle.setProtocol(protocol);
        bundle.setUsername(user);
        bundle.setPassword(password);

        try
        {
            // The bean is created and stored in the session before authentication. After a failed
            // login it stays there with its previous bundle, or none.
            LoginData loginData = getLoginData(true);
            loginData.loginMgr.login(bundle);
            // The bundle is kept only after login succeeds, so ensureLogin replays only
            // credentials that worked.
            loginData.bundle = bundle;
            getService().getRequest().getSession().setAttribute(LOGIN_DATA_SESSION_ATTRIBUTE, loginData);
            return true;
        }
        catch (AuthnException e)
        {
            if (log.isEnabledFor(Level.ERROR))
            {
                log.error("Failed to login", e);
            }
            // An authentication failure gives false. Only ensureLogin turns it into an exception.
            return false;
        }
    }

    /*
     * @see com.garderen.ui.api.logic.SystemLogic#logout()
     */
    public void logout() throws UIException
    {
        // Only the session attribute is removed. No call is made on the LoginMgr.
        LoginData loginData = getLoginData(false);
        if (null != loginData)
        {
            if (log.isDebugEnabled() && (null != loginData.bundle))
            {
                log.debug("Logging out user: " + loginData.bundle.getUsername());
            }
            SessionService session = getService().getRequest().getSession();
            session.removeAttribute(LOGIN_DATA_SESSION_ATTRIBUTE);
        }
    }

    /*
     * @see com.garderen.ui.api.logic.SystemLogic#ensureLogin()
     */
    public boolean ensureLogin() throws UIException
    {
        LoginData loginData = getLoginData(false);
        // This needs a bundle stored by an earlier successful login in this session. Otherwise it
        // returns false.
        if ((null != loginData) && (null != loginData.bundle))
        {
            try
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Ensuring login for user: " + loginData.bundle.getUsername());
                }
                // The stored credentials are replayed on every call.
                loginData.loginMgr.login(loginData.bundle);
                getService().getRequest().getSession().setAttribute(LOGIN_DATA_SESSION_ATTRIBUTE, loginData);
                return true;
            }
            catch (AuthnException e)
            {
                throw uiException("login.ensure.failure", e);
            }
        }
        else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Unable to ensure login for current user");
            }
            return false;
        }
    }

    /**
     * Utility method to set the initial naming factory of the VCM API. If it is already set then no operation is
     * performed.
     */
    protected void setNamingFactory()
    {
        String prop = System.getProperty(NAMING_FACTORY);
        if ((null == prop) || (prop.equals("")))
        {
            System.setProperty(NAMING_FACTORY, WEBLOGIC_FACTORY);
        }
    }

    /**
     * Gets the login data in the current session.
     * 
     * @param create If <code>true</code>, a new LoginData bean will be created when one doesn't exist in the user's
     *            session.
     * @return <code>LoginData</code> found in the current session; <code>null</code> if the user is not currently
     *         logged in.
     */
    protected LoginData getLoginData(boolean create)
    {
        SessionService session = getService().getRequest().getSession();
        LoginData loginData = (LoginData)session.getAttribute(LOGIN_DATA_SESSION_ATTRIBUTE);
        // A new bean gets a fresh LoginMgr and is stored at once. With create false, a missing
        // bean stays null.
        if ((null == loginData) && create)
        {
            loginData = new LoginData();
            loginData.loginMgr = new LoginMgr();
            session.setAttribute(LOGIN_DATA_SESSION_ATTRIBUTE, loginData);
        }
        return loginData;
    }

    /**
     * Utility bean to hold login information.
     */
    protected static class LoginData
    {
        public LoginMgr loginMgr;
        public AuthnBundle bundle;
    }
}

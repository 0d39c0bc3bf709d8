package com.garderen.ui.core.authorization;

import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**************************************************************************
 * This delegate implementation holds a capabilities expression and converts
 * it once through an Authorizer so that the optimized value can be reused.
 *
 *************************************************************************/
public class CapabilitiesDelegate implements Serializable
{

  // Private fields.
  private static final long serialVersionUID = -1664565668426729154L;
  /**
   * Transient, so it is not serialized; after deserialization getLog rebuilds it on first use.
   */
  private transient ContextLogger log = null;
  /**
   * This object contains the capabilities needed to access the action method.
   */
  protected Object  capabilities = null;
  /**
   * Becomes true once capabilities holds the authorizer's converted form instead of the raw
   * expression.
   */
  protected boolean converted = false;

  /** The getLog() method is used to obatin an initialized ContextLogger
    * instance. That instance can then be used to perform all logging activity
    * of the instance. <br/>
    * The method is designed to being overriden by base classes that
    * need to utilize a logger tied to a different context or user.
    *
    * @return the <code>ContextLogger</code> instance to be used when
    *         logging output.
    **********************************************************************/
  protected ContextLogger getLog()
  {
    if (null == this.log)
      // Initialize the logger with the class name.
      this.log = ContextLogger.getLogger(this.getClass());

    return this.log;
  }

  /**
   * This method updates the capabilities of the receiver.
   *
   * @param   capabilities The array of roles that are permitted access to the
   *          action method.
   **********************************************************************/
  public void setCapabilities(Object capabilities)
  {
    this.capabilities = capabilities;
  }


  /**
   * This method returns the capabilities of the receiver, converting them
   * once with the given authorizer.
   *
   * @param   authorizer Object that represents the logic testing capabilities
   *          of the returned value.
   * @return  The capabilities of the delegate at the time this method is
   *          called. When an authorizer is given, the value is converted on
   *          the first call and the converted value is kept.
   **********************************************************************/
  public Object getCapabilities(Authorizer authorizer)
  {
    // Without an authorizer the stored value is returned unchanged.
    if (null == authorizer)
        return this.capabilities;
    // Conversion runs only once per delegate, with whichever authorizer is passed first. Later
    // calls return that stored result even when a different authorizer is given.
    if (false == this.converted)
    {
      // The raw expression is replaced in place, so after this call the delegate holds only the
      // converted value.
      this.capabilities = authorizer.convert(this.capabilities);
      this.converted = true;
    }
    if (getLog().isDebugEnabled())
      getLog().debug("Using capabilites: " + this.capabilities);
    // Return the capabilities.
    return this.capabilities;
  }
}

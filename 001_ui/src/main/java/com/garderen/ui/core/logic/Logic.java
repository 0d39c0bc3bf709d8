/*
 * Lets LogicFactory give each logic bean it creates the current Request.
 */
package com.garderen.ui.core.logic;

import com.garderen.ui.core.request.Request;

public interface Logic {

    public void setRequest(Request request);
    
    public Request getRequest();
    
}

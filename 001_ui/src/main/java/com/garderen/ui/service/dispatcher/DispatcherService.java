package com.garderen.ui.service.dispatcher;

import com.garderen.ui.service.Wrapper;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Interface to encapsulate interaction with a
 * {@link javax.servlet.RequestDispatcher} object.
 */
public interface DispatcherService extends Wrapper {
    /**
     * Include the specified wrapped servlet request/response and return.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    void include(RequestService request, ResponseService response) throws ServletException,
            IOException;

    /**
     * Forward the specified wrapped servlet request to the wrapped
     * {@link javax.servlet.RequestDispatcher}.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    void forward(RequestService request, ResponseService response) throws ServletException,
            IOException;
}

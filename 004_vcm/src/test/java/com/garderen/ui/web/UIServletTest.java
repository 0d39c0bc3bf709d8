/*
 * Checks that a signed-in client posting an empty batch, or an empty vui.request, to /json gets
 * status 400.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The request cycle of UIServlet around the jobs.
 */
public class UIServletTest {

    @Test
    public void emptyBatchIsABadRequest() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("admin", "admin");
        assertEquals(400, client.post("/json", "vui.request", "[]").status);
        assertEquals(400, client.post("/json", "vui.request", "").status);
    }
}

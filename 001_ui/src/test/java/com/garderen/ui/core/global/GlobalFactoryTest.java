/*
 * Checks that GlobalFactory, reading the test configuration, hands out the expected authenticator,
 * sanitizer, synchronizer and user cache classes, and null for the throwable filter.
 */
package com.garderen.ui.core.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.core.authorization.SystemSynchronizer;
import com.garderen.ui.core.authorization.WeblogicAuthenticator;
import com.garderen.ui.core.cache.SystemUserCache;
import com.garderen.ui.core.request.sanitizer.MultiSanitizer;

import java.util.Locale;

import org.junit.Test;

/**
 * GlobalFactory over the test vui.xml.
 */
public class GlobalFactoryTest {

    @Test
    public void readsConfiguredAndDefaultObjects() {
        assertTrue(GlobalFactory.getAuthenticator() instanceof WeblogicAuthenticator);
        assertTrue(GlobalFactory.getSanitizer() instanceof MultiSanitizer);
        assertTrue(GlobalFactory.getSynchronizer() instanceof SystemSynchronizer);
        assertTrue(GlobalFactory.getUserCache() instanceof SystemUserCache);
        assertNull(GlobalFactory.getThrowableFilter());
    }

    @Test
    public void helpURLFromPattern() {
        // The builder fills the product, version, locale and topic into the help pattern: the
        // FRANCE locale appears as fr_FR and the space in "site editor" as a plus.
        assertEquals("http://help.example.com/vcm/8.0/fr_FR/site+editor.html",
                GlobalFactory.getURLBuilder("vcm").build("vcm", "8.0", Locale.FRANCE, "site editor"));
    }
}

/*
 * Checks bean lookup through a factory that reads every file matching the pattern: getBean gives
 * the first definition of a name, getLastBean the last, and getBeanNames lists the names of beans
 * of a type in definition order, while beans of other types are reached through the getOther
 * methods. A prototype bean gives a new object on each call, and a missing name gives null rather
 * than an exception.
 */
package com.garderen.ui.core.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * Bean lookup over a-testbeans.xml and b-testbeans.xml, read in that order.
 */
public class BeanFactoryTest {

    private final BeanFactory<CharSequence> factory = AbstractFactory.getFactory("*testbeans*.xml");

    @Test
    public void firstAndLastDefinition() {
        assertEquals("first", factory.getBean("greeting", String.class));
        assertEquals("last", factory.getLastBean("greeting", String.class));
        assertEquals("bye", factory.getBean("farewell", String.class));
        assertEquals(Arrays.asList("greeting", "buffer", "farewell"),
                factory.getBeanNames(CharSequence.class));
    }

    @Test
    public void otherTypeBeans() {
        assertNotNull(factory.getOtherBean("props", Properties.class));
        assertNotNull(factory.getLastOtherBean("props", Properties.class));
        assertEquals(Arrays.asList("props"), factory.getOtherBeanNames(Properties.class));
    }

    @Test
    public void prototypeGivesNewInstance() {
        assertNotSame(factory.getBean("buffer", StringBuilder.class),
                factory.getBean("buffer", StringBuilder.class));
    }

    @Test
    public void missingOrMistypedBeanGivesNull() {
        assertNull(factory.getBean("nothing", String.class));
        assertNull(factory.getLastOtherBean("nothing", Properties.class));
        // buffer holds a StringBuilder, so asking for it as a String gives null instead of
        // throwing a ClassCastException.
        assertNull(factory.getBean("buffer", String.class));
    }
}

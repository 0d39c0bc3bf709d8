package com.garderen.ui.core.global;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.MultiThrowableFilter;
import com.garderen.ui.core.ThrowableFilter;
import com.garderen.ui.core.authorization.Authenticator;
import com.garderen.ui.core.authorization.Synchronizer;
import com.garderen.ui.core.authorization.SystemSynchronizer;
import com.garderen.ui.core.cache.SystemUserCache;
import com.garderen.ui.core.cache.UserCache;
import com.garderen.ui.core.help.URLBuilder;
import com.garderen.ui.core.request.sanitizer.MultiSanitizer;
import com.garderen.ui.core.request.sanitizer.Sanitizer;
import com.garderen.ui.core.request.sanitizer.VUISanitizer;
import com.garderen.ui.util.ClassFactory;
import com.garderen.ui.util.XMLUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ClassUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Process-wide singletons of the framework, read once from the UI xml, the classpath resource
 * {@value #CONFIG_FILE}:
 *
 * <pre>
 * &lt;vui>
 *   &lt;authenticator class="com.garderen.ui.core.authorization.WeblogicAuthenticator"/>
 *   &lt;sanitizer class="com.garderen.ui.core.request.sanitizer.VUISanitizer"/>
 *   &lt;synchronizer class="com.garderen.ui.core.authorization.SystemSynchronizer"/>
 *   &lt;userCache class="com.garderen.ui.core.cache.SystemUserCache"/>
 *   &lt;throwableFilter class="..."/>
 *   &lt;urlBuilder product="vcm" class="com.garderen.ui.core.help.BasicURLBuilder"
 *       pattern="http://help.example.com/{product}/{version}/{locale}/{context}.html"/>
 * &lt;/vui>
 * </pre>
 *
 * Each element names its class, created through its no-argument constructor; any other attribute
 * (except a url builder's <code>product</code>) is set as a bean property of the object. Several
 * <code>sanitizer</code> or <code>throwableFilter</code> elements are combined, in document order,
 * into a {@link MultiSanitizer} or {@link MultiThrowableFilter}. A <code>urlBuilder</code> without
 * <code>product</code> serves every product that has none of its own.
 * <p>
 * Without the file or an element, the sanitizer is a {@link VUISanitizer}, the synchronizer a
 * {@link SystemSynchronizer} and the user cache a {@link SystemUserCache}; the authenticator, the
 * throwable filter and the url builders are then null.
 * </p>
 */
public final class GlobalFactory {

    private static final ContextLogger log = ContextLogger.getLogger(GlobalFactory.class);

    /** Classpath name of the UI xml. */
    public static final String CONFIG_FILE = "vui.xml";

    private static volatile boolean loaded = false;
    private static Authenticator authenticator = null;
    private static Sanitizer sanitizer = null;
    private static Synchronizer synchronizer = null;
    private static UserCache userCache = null;
    private static ThrowableFilter throwableFilter = null;
    private static Map<String, URLBuilder> urlBuilders = null;

    private GlobalFactory() {
        // do not instantiate
    }

    public static Authenticator getAuthenticator() {
        load();
        return authenticator;
    }

    public static Sanitizer getSanitizer() {
        load();
        return sanitizer;
    }

    public static Synchronizer getSynchronizer() {
        load();
        return synchronizer;
    }

    public static UserCache getUserCache() {
        load();
        return userCache;
    }

    public static ThrowableFilter getThrowableFilter() {
        load();
        return throwableFilter;
    }

    /**
     * Returns the help URL builder for the product, else the one configured without a product, else
     * null.
     */
    public static URLBuilder getURLBuilder(String product) {
        load();
        URLBuilder builder = urlBuilders.get(product);
        return null != builder ? builder : urlBuilders.get(null);
    }

    /**
     * Reads the UI xml on first use. A failure to create a configured object propagates, and the
     * next call tries again.
     */
    private static void load() {
        if (!loaded) {
            synchronized (GlobalFactory.class) {
                if (!loaded) {
                    read();
                }
            }
        }
    }

    private static void read() {

        Authenticator newAuthenticator = null;
        Synchronizer newSynchronizer = null;
        UserCache newUserCache = null;
        List<Sanitizer> sanitizers = new ArrayList<Sanitizer>();
        List<ThrowableFilter> filters = new ArrayList<ThrowableFilter>();
        Map<String, URLBuilder> builders = new HashMap<String, URLBuilder>();
        for (Element element : readConfig()) {
            String name = element.getNodeName();
            if ("authenticator".equals(name)) {
                newAuthenticator = create(element, Authenticator.class);
            } else if ("sanitizer".equals(name)) {
                add(sanitizers, create(element, Sanitizer.class));
            } else if ("synchronizer".equals(name)) {
                newSynchronizer = create(element, Synchronizer.class);
            } else if ("userCache".equals(name)) {
                newUserCache = create(element, UserCache.class);
            } else if ("throwableFilter".equals(name)) {
                add(filters, create(element, ThrowableFilter.class));
            } else if ("urlBuilder".equals(name)) {
                URLBuilder builder = create(element, URLBuilder.class);
                if (null != builder) {
                    String product = element.getAttribute("product");
                    builders.put(product.length() == 0 ? null : product, builder);
                }
            } else if (log.isErrorEnabled()) {
                log.error("Unknown element in " + CONFIG_FILE + ": " + name);
            }
        }

        authenticator = newAuthenticator;
        if (sanitizers.isEmpty()) {
            sanitizer = new VUISanitizer();
        } else {
            sanitizer = sanitizers.size() == 1 ? sanitizers.get(0) : new MultiSanitizer(sanitizers);
        }
        synchronizer = null != newSynchronizer ? newSynchronizer : new SystemSynchronizer();
        userCache = null != newUserCache ? newUserCache : new SystemUserCache();
        if (!filters.isEmpty()) {
            throwableFilter = filters.size() == 1 ? filters.get(0) : new MultiThrowableFilter(filters);
        }
        urlBuilders = builders;
        loaded = true;
    }

    private static <E> void add(List<E> list, E item) {
        if (null != item) {
            list.add(item);
        }
    }

    /**
     * Returns the child elements of the UI xml's root, or an empty list when the file is missing
     * or unreadable.
     */
    private static List<Element> readConfig() {
        List<Element> elements = new ArrayList<Element>();
        ClassLoader classLoader = ClassUtils.getDefaultClassLoader();
        URL url = null == classLoader ? null : classLoader.getResource(CONFIG_FILE);
        if (null == url) {
            if (log.isInfoEnabled()) {
                log.info("No " + CONFIG_FILE + " on the classpath, using the defaults");
            }
            return elements;
        }
        try {
            InputStream in = url.openStream();
            try {
                Document document = XMLUtil.parse(new InputSource(in));
                NodeList children = document.getDocumentElement().getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                        elements.add((Element) children.item(i));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Unable to read " + url + ", using the defaults", e);
            }
        }
        return elements;
    }

    /**
     * Creates the object named by the element's class attribute and sets the element's other
     * attributes as its properties. Null when it cannot be created.
     */
    private static <E> E create(Element element, Class<E> type) {
        E object = ClassFactory.getInstance(element.getAttribute("class"), false, type);
        if (null == object) {
            return null;
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(object);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            if (!"class".equals(name) && !"product".equals(name)) {
                wrapper.setPropertyValue(name, attributes.item(i).getNodeValue());
            }
        }
        return object;
    }
}

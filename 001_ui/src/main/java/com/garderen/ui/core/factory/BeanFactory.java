package com.garderen.ui.core.factory;

import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.BeanIsAbstractException;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.ClassUtils;

/**
 * Spring XML bean definitions from every classpath file matching a pattern, looked up by name.
 * <p>
 * <b>File order.</b> All resources matching <code>classpath*:</code> + pattern are read in a fixed
 * order: first the files of 001_ui, then those of 002_api, then those of 004_vcm, then any other
 * classpath root (tests, add-ons). A file belongs to a module when it lies in the same classpath
 * root (directory or jar) as that module's <code>Version</code> class
 * (<code>com.garderen.ui.core</code>, <code>.api</code>, <code>.vcm</code>). Within one module the
 * files are ordered by their URL, that is by file name.
 * </p>
 * <p>
 * <b>First and last definition.</b> When several files define the same name, {@link #getBean} and
 * {@link #getOtherBean} return the first definition in that order, {@link #getLastBean} and
 * {@link #getLastOtherBean} the last one, so later modules can override earlier ones. The bean
 * names are listed in the order they are first defined.
 * </p>
 * <p>
 * "Other" methods accept beans of any type, not only <code>T</code>. Every lookup returns null
 * when no bean of that name and type exists. Scopes are those of the definitions: a prototype
 * gives a new instance on each call.
 * </p>
 *
 * @param <T> The type of bean the factory is mainly for
 */
public class BeanFactory<T> {

    private static final ContextLogger log = ContextLogger.getLogger(BeanFactory.class);

    /** Classes whose classpath root marks the files of 001_ui, 002_api and 004_vcm, in that order. */
    private static final String[] MODULE_MARKERS = {
        "com/garderen/ui/core/Version.class",
        "com/garderen/ui/api/Version.class",
        "com/garderen/ui/vcm/Version.class"
    };

    /** Definitions read in file order: the last definition of a name wins. */
    private final DefaultListableBeanFactory lastFactory;

    /** Definitions read in reverse file order: the first definition of a name wins. */
    private final DefaultListableBeanFactory firstFactory;

    BeanFactory(String filePattern) {
        ClassLoader classLoader = ClassUtils.getDefaultClassLoader();
        List<Resource> resources = findResources(filePattern, classLoader);
        if (log.isDebugEnabled()) {
            log.debug("Bean files for " + filePattern + ": " + resources);
        }
        this.lastFactory = createFactory(resources, classLoader);
        List<Resource> reversed = new ArrayList<Resource>(resources);
        Collections.reverse(reversed);
        this.firstFactory = createFactory(reversed, classLoader);
    }

    public <B extends T> B getBean(String name, Class<B> type) {
        return lookup(this.firstFactory, name, type);
    }

    public <B extends T> B getLastBean(String name, Class<B> type) {
        return lookup(this.lastFactory, name, type);
    }

    public <B> B getOtherBean(String name, Class<B> type) {
        return lookup(this.firstFactory, name, type);
    }

    public <B> B getLastOtherBean(String name, Class<B> type) {
        return lookup(this.lastFactory, name, type);
    }

    public List<String> getBeanNames(Class<? extends T> type) {
        return getOtherBeanNames(type);
    }

    public List<String> getOtherBeanNames(Class<?> type) {
        return new ArrayList<String>(Arrays.asList(this.lastFactory.getBeanNamesForType(type)));
    }

    private <B> B lookup(DefaultListableBeanFactory factory, String name, Class<B> type) {
        if (null == name || !factory.containsBean(name) || !factory.isTypeMatch(name, type)) {
            return null;
        }
        try {
            return factory.getBean(name, type);
        } catch (BeanIsAbstractException e) {
            return null;
        }
    }

    private static DefaultListableBeanFactory createFactory(List<Resource> resources,
            ClassLoader classLoader) {
        DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
        factory.setBeanClassLoader(classLoader);
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
        reader.setBeanClassLoader(classLoader);
        for (Resource resource : resources) {
            reader.loadBeanDefinitions(resource);
        }
        return factory;
    }

    private static List<Resource> findResources(String filePattern, ClassLoader classLoader) {
        final List<String> roots = new ArrayList<String>();
        for (String marker : MODULE_MARKERS) {
            URL url = null == classLoader ? null : classLoader.getResource(marker);
            String location = null == url ? null : normalize(url.toString());
            roots.add(null == location ? null : location.substring(0, location.length() - marker.length()));
        }

        List<Resource> resources = new ArrayList<Resource>();
        try {
            resources.addAll(Arrays.asList(new PathMatchingResourcePatternResolver(classLoader)
                    .getResources("classpath*:" + filePattern)));
        } catch (IOException e) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find bean files: " + filePattern, e);
            }
            throw new IllegalStateException("Unable to find bean files: " + filePattern, e);
        }

        Collections.sort(resources, new Comparator<Resource>() {
            public int compare(Resource r1, Resource r2) {
                String u1 = url(r1);
                String u2 = url(r2);
                int diff = rank(u1, roots) - rank(u2, roots);
                return 0 != diff ? diff : u1.compareTo(u2);
            }
        });
        return resources;
    }

    private static int rank(String url, List<String> roots) {
        for (int i = 0; i < roots.size(); i++) {
            String root = roots.get(i);
            if (null != root && url.startsWith(root)) {
                return i;
            }
        }
        return roots.size();
    }

    private static String url(Resource resource) {
        try {
            return normalize(resource.getURL().toString());
        } catch (IOException e) {
            return resource.getDescription();
        }
    }

    /**
     * Writes "file:///x" as "file:/x", so URLs from the class loader and from Spring compare.
     */
    private static String normalize(String url) {
        return url.replace("file:///", "file:/");
    }
}

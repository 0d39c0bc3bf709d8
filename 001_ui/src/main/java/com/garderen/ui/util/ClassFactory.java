package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;

/**
 * Utility that will create instances of a provided class.
 * <p>
 * The class does offer a certain amount of caching, or storage, of the new
 * implementation for future use.
 * </p>
 */
public class ClassFactory {
    protected static final ContextLogger log = ContextLogger.getLogger(ClassFactory.class);

    // We will create a cache per classloader scope.
    private static ClassLoaderStore<Map<String, Object>> cache = new ClassLoaderStore<Map<String, Object>>();

    private ClassFactory() {
        // Do not instantiate
    }

    /**
     * Forces the cache to be cleaned and recreated.
     */
    public static void clearCache() {
        cache = new ClassLoaderStore<Map<String, Object>>();
    }

    /**
     * Retrieves an instance of the class name provided.
     * <p>
     * If the specified type to be created is cacheable (according to the
     * provided parameter), it will determine if it already has a newly created
     * instance available for use. If so, it will reuse that instance.
     * </p>
     * 
     * @param name
     *            Name of the class needing instantiation
     * @param cacheable
     *            <code>true</code> if the class is cacheable. <code>false</code>
     *            if not.
     * @param superType
     *            The type of type to return
     * @return An instance of the class that was requested, null if unable to
     *         create the object.
     */
    public static <T> T getInstance(String name, boolean cacheable,
                final Class<T> superType) {
        // A null loader selects the calling thread's context class loader.
        return getInstance(name, cacheable, superType, null);
    }

    /**
     * Retrieves an instance of the class name provided.
     * <p>
     * If the specified type to be created is cacheable (according to the
     * provided parameter), it will determine if it already has a newly created
     * instance available for use. If so, it will reuse that instance.
     * </p>
     * <p>
     * The provided class loader will be used to load the object.
     * </p>
     * 
     * @param name
     *            Name of the class needing instantiation
     * @param cacheable
     *            <code>true</code> if the class is cacheable. <code>false</code>
     *            if not.
     * @param superType
     *            The type of type to return
     * @param classLoader
     *            The class loader to use to load the object
     * @return An instance of the class that was requested, null if unable to
     *         create the object.
     */
    public static <T> T getInstance(String name, boolean cacheable,
                final Class<T> superType, ClassLoader classLoader) {
        // Null or empty names are logged and yield null rather than an exception.
        if (StringUtil.isEmpty(name)) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Missing class name: " + name);
            }
            return null;
        }
        T object = null;
        // The cache is keyed by the resolved loader, so one class name loaded through two loaders
        // gives two separate instances.
        if (null == classLoader){
            classLoader =  Thread.currentThread().getContextClassLoader();
        }

        // See if we have this item in the cache
        Map<String, Object> loaderCache = cache.get(classLoader);
        // Non-cacheable requests skip the lookup, always build a new instance and never store it.
        if (cacheable && null != loaderCache) {
            // Throws ClassCastException if the cached instance was stored under the same name but
            // does not match this superType.
            object = superType.cast(loaderCache.get(name));
            if (null != object) {
                if (log.isDebugEnabled()) {
                    log.debug("Using cached class: " + name);
                }
                return object;
            }
        }

        // Log that we are going to do some heavy lifting.
        if (log.isDebugEnabled()) {
            log.debug("Creating class: " + name);
        }
        try {
            Class<?> loadedClass;
            loadedClass = classLoader.loadClass(name);
            Object newObject;
            // Needs an accessible no-argument constructor. Exceptions thrown by that constructor
            // are not among those caught below.
            newObject = loadedClass.newInstance();
            // ClassCastException is not caught, so a class outside superType propagates instead of
            // returning null.
            object = superType.cast(newObject);

            // Only instances that passed the cast are cached.
            if (cacheable) {
                synchronized (ClassFactory.class) {
                    loaderCache = cache.get(classLoader);
                    if (null == loaderCache) {
                        loaderCache = new ConcurrentHashMap<String, Object>();
                        cache.set(classLoader, loaderCache);
                    }
                }
                loaderCache.put(name, object);
            }
        } catch (final ClassNotFoundException cnfe) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find class: " + name, cnfe);
            }
        } catch (final IllegalAccessException iae) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to access class: " + name, iae);
            }
        } catch (final InstantiationException ie) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to instantiate class: " + name, ie);
            }
        }
        // Null when the class could not be found, accessed or instantiated.
        return object;
    }

    /**
     * Invoke the named method against the provided object with the provided
     * parameters
     * 
     * @param object
     *            The object to invoke the method on
     * @param methodName
     *            The name of the method
     * @param parameters
     *            The parameters to invoke against the method
     * @return The invocation result
     */
    public static InvokeResult invokeMethod(final Object object, final String methodName,
                final Object[] parameters) {
        final InvokeResult result = new InvokeResult();

        try {
            // Lookup uses each argument's exact runtime class: an Integer argument will not match
            // an int or Number parameter, which ends as NoSuchMethodException in the result. A
            // null argument throws NullPointerException, which is not caught.
            final Class<?>[] classes = new Class[parameters.length];
            for (int index = 0; index < parameters.length; index++) {
                classes[index] = parameters[index].getClass();
            }

            // getMethod finds public methods only, including inherited ones.
            final Method method = object.getClass().getMethod(methodName, classes);
            // An exception thrown by the invoked method arrives wrapped in
            // InvocationTargetException.
            result.value = method.invoke(object, parameters);
            // Set only once invoke has returned, so valid stays false whenever throwable is set.
            result.valid = true;
        } catch (final SecurityException e) {
            result.throwable = e;
        } catch (final NoSuchMethodException e) {
            result.throwable = e;
        } catch (final IllegalArgumentException e) {
            result.throwable = e;
        } catch (final IllegalAccessException e) {
            result.throwable = e;
        } catch (final InvocationTargetException e) {
            result.throwable = e;
        }
        return result;
    }

    /**
     * Structure representing the invocation results
     */
    public static class InvokeResult {
        /** <code>true</code> if the invocation was successful */
        public boolean valid = false;

        /** The value returned by the invocation */
        public Object value = null;

        /** The exception that occurred while invoking */
        public Throwable throwable = null;
    }
}

package com.garderen.ui.core.factory;

/**
 * Base of the framework's factories. Each factory keeps one {@link BeanFactory} over the bean
 * definitions found in every classpath file matching its pattern, built once when the factory class
 * loads.
 */
public abstract class AbstractFactory {

    protected AbstractFactory() {
        // Factories expose static methods only.
    }

    /**
     * Returns a bean factory over every classpath file matching the pattern, for example
     * "*actions*.xml". The files are read in the order described in {@link BeanFactory}.
     *
     * @param filePattern Wildcard file name, matched at the classpath roots
     * @return The bean factory
     */
    protected static <T> BeanFactory<T> getFactory(String filePattern) {
        return new BeanFactory<T>(filePattern);
    }
}

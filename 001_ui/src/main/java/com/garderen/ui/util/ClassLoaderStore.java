package com.garderen.ui.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Storage container for an object. The container will reference the corresponding
 * item via the {@link Thread#getContextClassLoader()} of the current thread.
 * <p>
 * The problem with multiple class loaders is that you have to account for them when 
 * trying to organize and retrieve passed data.  This utility will facilitate in that 
 * process.
 * </p>
 * <p>
 * Semantically this is just a forward {@link Map} implementation.
 * </p>
 */
public class ClassLoaderStore<T> {
	/** Storage source for item we are interested in */
	protected Map<ClassLoader, T> store;
	
	/**
	 * Constructor
	 */
	public ClassLoaderStore() {
		// Entries hold strong references to their loaders until removed or replaced.
		this.store = new HashMap<ClassLoader, T>();
	}
	
	/**
	 * Set the entity for the current class loader
	 * 
	 * @param data
	 * 		The entity to set.
	 */
	public void set(final T data) {
		// The context class loader may be null; HashMap accepts null as a key, so that case shares
		// one entry.
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();
		set(loader, data);
	}
	
	/**
	 * Set the entity for the provided class loader
	 * 
	 * @param loader
	 * 		The class loader to set the entity for
	 * @param data
	 * 		The entity to set
	 */
	public void set(final ClassLoader loader, final T data) {
		// Storing null removes the entry, so get cannot tell a stored null from an absent one.
		if ( null == data ) {
			this.store.remove(loader);
		} else {
			this.store.put(loader, data);
		}
	}	
	
	/**
	 * Retrieves the current entity associated with the current class loader
	 * 
	 * @return
	 * 		The entity type associated with this class loader
	 */
	public T get() {
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return get(loader);
	}
	
	/**
	 * Retrieves the current entity associated with the provided class loader
	 * 
	 * @param loader
	 * 		The class loader to retrieve an entity from
	 * @return
	 * 		The entity associated with this class loader
	 */
	public T get(final ClassLoader loader) {
		return this.store.get(loader);
	}
	
	/**
	 * Removes the current entity associated with the current class loader
	 * 
	 * @return
	 * 		The entity type associated with this class loader
	 */
	public T remove() {
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return remove(loader);
	}
	
	/**
	 * Removes the current entity associated with provided class loader
	 * 
	 * @param loader
	 * 		The class loader to remove an entity from
	 * @return
	 * 		The entity associated with this class loader
	 */
	public T remove(final ClassLoader loader) {
		// Returns the removed entity, or null if the loader had none.
		return this.store.remove(loader);
	}	
}

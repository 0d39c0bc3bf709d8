package com.garderen.ui.api.logic;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with external content
 * related UI REST Services.
 */
public interface ExternalContentLogic {
	// Adapter providerName|typename|parentID
	public static final String PIPE = "|";
	public static final String ROOT_NODE = "/";
	/**
	 * Evaluates to "||/". Under the providerName|typename|parentID layout described above,
	 * appending it to a provider name leaves the type name empty and sets the parent to ROOT_NODE.
	 * For example, "prov" + DEFAULT_ID_SUFFIX gives "prov||/".
	 */
	public static final String DEFAULT_ID_SUFFIX = PIPE + PIPE + ROOT_NODE;
	public static final String CONTAINER_ONLY_ATTRIBUTE = "containeronly";

	/**
	 * Returns the list of External Content Providers
	 * 
	 * @param pagingData - paging
	 * 
	 * @return List<Map<String, Object>> - list of providers
	 * 
	 * @throws UIException
	 */
	public List<Map<String, Object>> listProviders(PagingData pagingData) throws UIException;

	/**
	 * Returns the list of External Content Types for a given provider
	 * 
	 * @param providerName - the provider whose model types we want to list
	 * 
	 * @return List<String> - list of type names
	 * 
	 * @throws UIException
	 */
	public List<String> listTypes(String providerName) throws UIException;

	/**
	 * Returns the list of External Content for a given provider
	 * 
	 * @param id - query info
	 * @param pagingData - paging
	 * 
	 * @return List<Map<String, Object>> - list of content info hashes
	 * 
	 * @throws UIException
	 */
	public List<Map<String, Object>> listItems(String id, PagingData pagingData) throws UIException;
}

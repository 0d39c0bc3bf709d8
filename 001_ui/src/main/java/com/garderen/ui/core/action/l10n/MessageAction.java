package com.garderen.ui.core.action.l10n;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This action contains L10N-related features like fetching messages.
 * 
 */
public class MessageAction extends AbstractAction{

	/**
	 * The request attribute that identifies the resource bundle base name.
	 */
	public static final String BASE_NAME = "baseName"; //$NON-NLS-1$

	/**
	 * The request attribute that identifies the resource bundle key.
	 */
	public static final String KEY = "key"; //$NON-NLS-1$

	/**
	 * The request attribute that identifies a tab-delimited
	 * list of resource bundle keys.
	 */
	public static final String KEYS = "keys"; //$NON-NLS-1$

	/**
	 * The attribute that identifies a tab-delimited
	 * list of message parameters.
	 */
	public static final String PARAMS = "params"; //$NON-NLS-1$

	/**
	 * Identifies the response data key for a single fetched message.
	 */
	public static final String MESSAGE = "message"; //$NON-NLS-1$

	/**
	 * Identifies the response data key for
	 * a map of fetched messages. The data element is a <code>List</code>
	 * of <code>Map</code> objects that contain the <code>MESSAGE</code>
	 * and <code>KEY</code> data element values.
	 * @see #MESSAGE MESSAGE
	 * @see #KEY KEY
	 */
	public static final String MESSAGES = "messages"; //$NON-NLS-1$

	/**
	 * This method fetches a single message
	 * based on input base name and key.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * It is not populated for this method.
	 * @param data The response data map to which the message data
	 * should be added.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void single(Request request, Method action, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling single l10n request"); //$NON-NLS-1$
		} // if

		// Fetch message based on base name and key.
		String baseName = request.getAttribute(BASE_NAME);
		String key = request.getAttribute(KEY);
		String params = request.getAttribute(PARAMS);
		if (log.isDebugEnabled()) {
			log.debug("base name: " + baseName + " key: " + key); //$NON-NLS-1$ //$NON-NLS-2$
			log.debug("params: " + params); //$NON-NLS-1$
		} // if

		// Get params as Object array.
		Object[] paramArray = null;
		if (null != params) {
			List<String> list = new ArrayList<String>();
			StringTokenizer tokenizer = new StringTokenizer(params, getSeparator());
			while (tokenizer.hasMoreTokens()) {
				String param = tokenizer.nextToken().trim();
				list.add(param);
			} // while

			if (list.size() > 0) {
				paramArray = list.toArray();
			} // if
		} // if

		// Grab message.
		String message = ResourceUtil.getMessage(baseName, request.getLocale(), key, paramArray);

		// Place the message in the output data.
		data.put(MESSAGE, message);
	}// single()

	/**
	 * This method fetches a multiple messages
	 * based on input base name and keys.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * It is not populated for this method.
	 * @param data The response data map to which the message data
	 * should be added.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void multiple(Request request, Method action, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling multiple l10n request"); //$NON-NLS-1$
		} // if

		// Fetch message based on base name and key.
		String baseName = request.getAttribute(BASE_NAME);
		String keys = request.getAttribute(KEYS);
		if (log.isDebugEnabled()) {
			log.debug("base name: " + baseName + " keys: " + keys); //$NON-NLS-1$ //$NON-NLS-2$
		} // if

		// Fetch each message and add to the response data.
		List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
		StringTokenizer tokenizer = new StringTokenizer(keys, getSeparator());
		while (tokenizer.hasMoreTokens()) {
			String key = tokenizer.nextToken();

			// Grab message.
			String message = ResourceUtil.getMessage(baseName, request.getLocale(), key);

			// Create message data map.
			Map<String, String> messageData = new HashMap<String, String>();
			messageData.put(KEY, key);
			messageData.put(MESSAGE, message);

			// Add the message map to the list.
			messages.add(messageData);
		} // while

		// Place the message list in the output data.
		data.put(MESSAGES, messages);
	}// multiple()
	
	
	/**
	 * Determines the character to use to separate
	 * elements of a key and a parameter list.
	 * 
	 * @return Returns the separator character.
	 */
	public String getSeparator() {
		return "\t"; //$NON-NLS-1$
	}// getSeparator()
	
}// MessageAction

package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Removes entries whose object type is named "ObjectType" from reference results, unless exclusion
 * is not allowed.
 */
public class ReferencesFilter implements Filter {
	public boolean supports(String type) {

		if ("Reference".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Filter the matched reference from the list of references.
	 * 
	 * @param objects
	 *            the objects
	 * @param request
	 *            the request
	 * @param filterFlag
	 *            the filterFlag
	 * 
	 * @return the list< map< string, object>>
	 */
	public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request, FilterFlag filterFlag) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		for (Map<String, Object> obj : objects) {
			obj = filter(obj, request, filterFlag);
			if (null != obj) {
				result.add(obj);
			}
		}

		return result;
	}

	public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
		if (filterFlag.disallowExclude()) {
			return object;
		}
		// Every map must carry a non-null asObjectType here. The check compares the type name, not
		// the constant.
		if("ObjectType".equals(((AsObjectType) object.get("asObjectType")).getName())) {
			return null;
		}
		return object;
	}

}

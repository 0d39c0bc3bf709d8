package com.garderen.ui.util;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.l10n.FrameworkResource;
import com.garderen.ui.core.request.sanitizer.Sanitizer;

import java.util.Locale;

/**
 * Cleans request values by type, for {@link Sanitizer} implementations:
 * <ul>
 * <li>"string": HTML special characters are escaped, so the value can be shown in a page.</li>
 * <li>"json": the value is escaped for use inside a JSON or script string.</li>
 * <li>"xml": XML special characters are escaped.</li>
 * <li>"boolean", "integer": the value must be one; otherwise it is rejected.</li>
 * </ul>
 * Null passes through, and so does a value of any other type, which other sanitizers may handle.
 */
public final class SanitizerUtil {

    private SanitizerUtil() {
        // Do not instantiate
    }

    /**
     * @param value The request value
     * @param type One of the {@link Sanitizer} type constants
     * @return The clean value
     * @throws UIException If a boolean or integer value is not one
     */
    public static String sanitize(String value, String type) throws UIException {
        if (null == value) {
            return null;
        }
        if (Sanitizer.STRING_TYPE.equals(type)) {
            return StringUtil.htmlEscape(value);
        }
        if (Sanitizer.JSON_TYPE.equals(type)) {
            return JSONUtil.encodeString(value);
        }
        if (Sanitizer.XML_TYPE.equals(type)) {
            return XMLUtil.encodeString(value);
        }
        if (Sanitizer.BOOLEAN_TYPE.equals(type)) {
            if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                throw invalid();
            }
            return value;
        }
        if (Sanitizer.INTEGER_TYPE.equals(type)) {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw invalid();
            }
            return value;
        }
        return value;
    }

    private static UIException invalid() {
        return UIException.create(FrameworkResource.BASE_NAME, (Locale) null,
                FrameworkResource.INVALID_REQUEST_FAILURE, null);
    }
}

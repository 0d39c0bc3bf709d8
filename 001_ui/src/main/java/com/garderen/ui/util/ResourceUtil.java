package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.springframework.util.ClassUtils;

/**
 * Looks up localized messages in the <code>.properties</code> bundles named by the
 * <code>*Resource.BASE_NAME</code> constants. A missing bundle or key gives null and never throws.
 * Messages with parameters are formatted with {@link MessageFormat}; messages without parameters
 * are returned as they are.
 */
public final class ResourceUtil {

    private static final ContextLogger log = ContextLogger.getLogger(ResourceUtil.class);

    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    private ResourceUtil() {
        // Do not instantiate
    }

    /**
     * @param baseName The bundle base name, e.g. "com.garderen.ui.core.l10n.FrameworkResource"
     * @param locale The locale; null for the default locale
     * @param key The message key
     * @return The message, or null when the bundle or key is missing
     */
    public static String getMessage(String baseName, Locale locale, String key) {
        return getMessage(baseName, locale, key, (Object[]) null);
    }

    /**
     * Same as {@link #getMessage(String, Locale, String, Object[])} with the one parameter; a null
     * parameter formats nothing.
     */
    public static String getMessage(String baseName, Locale locale, String key, Object param) {
        return getMessage(baseName, locale, key, null == param ? null : new Object[] {param});
    }

    /**
     * @param params Values for the message's {0}, {1}... placeholders; null or empty formats nothing
     * @return The formatted message, or null when the bundle or key is missing
     */
    public static String getMessage(String baseName, Locale locale, String key, Object[] params) {
        if (null == baseName || null == key) {
            return null;
        }
        if (null == locale) {
            locale = Locale.getDefault();
        }
        String message;
        try {
            message = ResourceBundle.getBundle(baseName, locale, ClassUtils.getDefaultClassLoader(),
                    CONTROL).getString(key);
        } catch (MissingResourceException e) {
            if (log.isDebugEnabled()) {
                log.debug("Missing message: " + baseName + " " + key);
            }
            return null;
        }
        if (null == params || params.length == 0) {
            return message;
        }
        return new MessageFormat(message, locale).format(params);
    }
}

package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for interacting with operations on Languages.
 */
public interface LanguageLogic {

    /**
     * Load Active Languages <code>List</code>.
     *
     * @return <code>List</code> of active languages/locales
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public List<Map<String, Object>> listActive() throws UIException;

    /**
     * Update specified <code>List</code> of languages/locales.
     *
     * @param type a string indicating can have supported value "Active" or "Turbo"
     *
     * @param codes <code>List</code> of languages/locales.
     *
     * @return <code>List</code> of active languages/locales
     * @throws UIException
     * <ul>
     * <li>UI-4 - The operation requires an activation type</li>
     * <li>UI-5 - Content language activation requires a list of locale names to
     * activate</li>
     * <li>UI-6 - Content language activation requires a list of active locale names
     * to be included in the list of locale names to activate</li>
     * <li>UI-7 - Unable to activate/deactivate one or more content languages
     * (root cause in the message).</li>
     * </ul>
     */
    public List<Map<String,Object>> setLanguage(String type, List<String> codes) throws UIException;

    /**
     * Load language <code>AsLocale</code> by id
     *
     * @param id - language/locale id
     * @return <code>AsLocale</code> language/locale
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public AsLocale findById(String id) throws UIException;

    /**
     * Load language <code>AsLocale</code> reference by id
     *
     * @param id - language/locale id
     * @return <code>AsLocaleRef</code> for the language/locale
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public AsLocaleRef findRefById(String id) throws UIException;

    /**
     * Load <code>List</code> of items missed language translation
     *
     * @param id - language/locale id
     * @param name - locale name
     * @return <code>List</code> of translations missing this language/locale
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public List<Map<String,Object>> findMissingTranslations(String id, String name) throws UIException;
}

/*
 * Keeps each user's favorite and recent lists, for sites under "/vcm/ui/workspace/sites" and for
 * content under "/vcm/ui/workspace/content". Favorites hold bare ids, newest first, with no
 * duplicates. Recent entries hold an id, a tab and the time in milliseconds; re-adding an id moves
 * it to the front with a fresh time. Every add ends with PreferencesArrayList.flush, and a true
 * flush flag also writes the node to the backing store through savePreferences. The getters return
 * the stored strings as they are, so recent lists still carry their timestamps.
 */
package com.garderen.ui.api.preference;

import com.garderen.ui.core.UIException;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.util.PreferencesArrayList;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

public class WorkspacePreferences extends AbstractPreferences
{
    public static final String WORKSPACE_PREFERENCE_TYPE = "Workspace";
    public static final String WORKSPACE_PREFERENCES_PATH = "/vcm/ui/workspace";
    public static final String SITES_PREFERENCES_PATH = WORKSPACE_PREFERENCES_PATH
            + "/sites";
    public static final String CONTENT_PREFERENCES_PATH = WORKSPACE_PREFERENCES_PATH
            + "/content";
    public static final String RECENT_PREFERENCES_KEY = "recent";
    public static final String FAVORITE_PREFERENCES_KEY = "favorite";
    public static final String SITETREE_GRID_PREFERENCES_KEY = "site";
    public static final String RECENT_GRID_PREFERENCES_KEY = "recent-grid";
    public static final String EXPIRES_SOON_SITES_PREFERENCES_KEY = "expires-soon-window";
    public static final String RECENTLY_CHANGED_SITES_PREFERENCES_KEY = "recently-changed-window";
    public static final String THEME_PREFERENCES_KEY = WORKSPACE_PREFERENCES_PATH
            + "/theme";

    public static final char RECENT_SEPARATOR = '\t';

    // Adds a site id to the favorites list.
    public void addFavoriteSite(String id, boolean flush) throws UIException
    {
        addFavorite(SITES_PREFERENCES_PATH, FAVORITE_PREFERENCES_KEY, id, flush);
    }

    // Adds a content id to the favorites list.
    public void addFavoriteContent(String id, boolean flush) throws UIException
    {
        addFavorite(CONTENT_PREFERENCES_PATH, FAVORITE_PREFERENCES_KEY, id, flush);
    }

    protected void addFavorite(String path, String key, String id, boolean flush)
            throws UIException
    {
        Preferences pref = PreferencesUtil.getUserRoot(service);
        pref = pref.node(path);
        PreferencesArrayList ids = new PreferencesArrayList(pref, key);

        // An id already present leaves the list untouched and skips both flushes, even when flush
        // is true.
        if (ids.contains(id))
            return;

        // Index 0 keeps the most recently added favorite first.
        ids.add(0, id);

        // Writes the list back into the node before the optional store flush below.
        ids.flush();

        if (flush)
            savePreferences(pref);
    }

    // Adds a site id to the recent list
    public void addRecentSite(String id, boolean flush) throws UIException
    {
        addRecent(SITES_PREFERENCES_PATH, RECENT_PREFERENCES_KEY, id, flush);
    }

    // Adds a content id to the recent list
    public void addRecentContent(String id, boolean flush) throws UIException
    {
        addRecent(CONTENT_PREFERENCES_PATH, RECENT_PREFERENCES_KEY, id, flush);
    }

    // Entries are stored as "id<TAB>timestamp"; an existing entry for the id is moved to the front
    protected void addRecent(String path, String key, String id, boolean flush)
            throws UIException
    {
        Preferences pref = PreferencesUtil.getUserRoot(service);
        pref = pref.node(path);
        PreferencesArrayList ids = new PreferencesArrayList(pref, key);

        char separator = RECENT_SEPARATOR;
        // Looks for an older entry for the same id; entries without a tab cannot be split and are
        // skipped rather than matched.
        for (Iterator<?> it = ids.iterator(); it.hasNext();)
        {
            String combo = (String) it.next();
            int i = combo.indexOf(separator);

            if (i < 0)
                continue;

            // The id is the text before the first tab, so "site7\t12345" gives "site7".
            String cid = combo.substring(0, i);

            if (cid.equals(id))
            {
                // Only the first matching entry is removed before the loop stops.
                it.remove();
                break;
            }
        }

        // The new entry carries the current time in milliseconds since the epoch, for example
        // "site7\t12345".
        String combo = id + separator + new Date().getTime();
        ids.add(0, combo);

        ids.flush();

        if (flush)
            savePreferences(pref);
    }

    @SuppressWarnings("rawtypes")
    public List<?> getFavoriteSites() throws UIException
    {
        return getPreferencesByPathAndKey(SITES_PREFERENCES_PATH, FAVORITE_PREFERENCES_KEY);
    }

    @SuppressWarnings("rawtypes")
    public List<?> getFavoriteContent() throws UIException
    {
        return getPreferencesByPathAndKey(CONTENT_PREFERENCES_PATH, FAVORITE_PREFERENCES_KEY);
    }

    @SuppressWarnings("rawtypes")
    public List<?> getRecentSites() throws UIException
    {
        // The entries come back in stored form, id, tab and timestamp, so callers split them on
        // RECENT_SEPARATOR.
        return getPreferencesByPathAndKey(SITES_PREFERENCES_PATH, RECENT_PREFERENCES_KEY);
    }

    @SuppressWarnings("rawtypes")
    public List<?> getRecentContent() throws UIException
    {
        return getPreferencesByPathAndKey(CONTENT_PREFERENCES_PATH, RECENT_PREFERENCES_KEY);
    }
}

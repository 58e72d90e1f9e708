/*
 * Holds the selectable languages in order; the first entry is the fallback for the AppUtil
 * language lookups.
 */
package jp.zalvilio.silpheed_alternative.common;

import java.util.ArrayList;
import java.util.List;

import jp.zalvilio.silpheed_alternative_full.R;

public final class LanguageList
{
    public List languages = new ArrayList();

    /**
     * Labels come from the activity's string resources, so AppUtil.init must have run first.
     */
    LanguageList()
    {
        languages.add(new LanguageEntry("en", AppUtil.activity.getString(R.string.english)));
        languages.add(new LanguageEntry("ja", AppUtil.activity.getString(R.string.japanese)));
    }

    /**
     * After release the list is null, and any later lookup through it throws NullPointerException.
     */
    public final void release()
    {
        languages.clear();
        languages = null;
    }
}

package jp.zalvilio.silpheed_alternative.common;

import android.view.View;

import jp.zalvilio.silpheed_alternative_full.R;

/**
 * An achievement cell, whose id is the achievement's number: shows its title and its body, or the
 * not-attained text while Db does not have it.
 */
final class HelpButtonListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // The view id is the achievement number passed to both Db and Compatibility.
        int id = v.getId();
        // The title always shows; only the body depends on whether Db records the achievement.
        int body = Db.getArchivements(id) ? DialogCtrl.__compatibility.getAchievementBody(id) : R.string.Nonattainment;
        DialogCtrl.dialogShow(DialogCtrl.__context.getString(DialogCtrl.__compatibility.getAchievementTitle(id)),
                              DialogCtrl.__context.getString(body));
    }
}

package jp.zalvilio.silpheed_alternative.common;

import android.view.View;

/**
 * Back on the achievement grid: hides it and tells the engine (button 2).
 */
final class AchievementButtonListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        DialogCtrl.achievementButtonClear();
        // The engine hears button 2 only after the grid has been cleared.
        SilpheedAlternativeMain.NtvActivityButton(DialogCtrl.SEL_BUTTON_2);
    }
}

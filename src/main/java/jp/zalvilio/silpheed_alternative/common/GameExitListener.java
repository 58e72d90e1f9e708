package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * Yes on the exit question: the game ends and the activity finishes.
 */
final class GameExitListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        DialogCtrl.setDialogPress(DialogCtrl.SEL_BUTTON_1);
        // finish() ends the activity, and onDestroy then queues the renderer's disposal.
        AppUtil.activity.finish();
    }
}

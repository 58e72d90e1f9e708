package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * Back on the start menu shows it again.
 */
final class StartMenuCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // 100 is the start menu's step, so the menu shows again.
        DialogCtrl.__progressProc = 100;
    }
}

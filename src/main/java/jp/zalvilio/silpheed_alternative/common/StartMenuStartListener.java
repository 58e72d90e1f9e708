package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * Game start on the start menu: press 1.
 */
final class StartMenuStartListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Read back as 1 through getDialogPress, just as a dialog's OK is.
        DialogCtrl.setDialogPress(DialogCtrl.SEL_BUTTON_1);
    }
}

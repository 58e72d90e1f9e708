/*
 * Records the positive button as press 1 through DialogCtrl.setDialogPress, for getDialogPress to
 * return.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * A dialog's positive button: press 1.
 */
final class DialogOkListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        DialogCtrl.setDialogPress(DialogCtrl.SEL_BUTTON_1);
    }
}

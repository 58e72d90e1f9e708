package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * A dialog's negative or second button: press 2.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // getDialogNo reads this press as the answer no.
        DialogCtrl.setDialogPress(DialogCtrl.SEL_BUTTON_2);
    }
}

/*
 * Reports a back-key cancel as SEL_CANCEL_BUTTON, which DialogTest reads back through
 * DialogCtrl.getDialogPress.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * The three-button dialog cancelled with back.
 */
final class DelayedCancelDismissListener implements DialogInterface.OnCancelListener
{
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        DialogCtrl.setDialogPress(DialogCtrl.SEL_CANCEL_BUTTON);
    }
}

/*
 * Reports the third button as press 3. In DialogTest that is selectShow3's negative button.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * The three-button dialog's third button: press 3.
 */
final class DelayedThirdListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        DialogCtrl.setDialogPress(DialogCtrl.SEL_BUTTON_3);
    }
}

package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/**
 * Language on the start menu: opens the language list.
 */
final class StartMenuLanguageListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The next frame's progressCtrl acts on step 110.
        DialogCtrl.__progressProc = 110;
    }
}

/*
 * Dialog button listener that ends the whole process with status -1 whichever button it is
 * attached to.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        System.exit(-1);
    }
}

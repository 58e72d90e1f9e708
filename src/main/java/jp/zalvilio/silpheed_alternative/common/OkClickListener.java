/*
 * Dialog button listener that sets RESULT_OK on the activity when pressed; it does not finish the
 * activity itself.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.app.Activity;
import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AppUtil.activity.setResult(Activity.RESULT_OK);
    }
}

/*
 * On cancel of the screen mode dialog, clears DialogCtrl.__screenDialog so the next touch in
 * ScreenModeTouchListener can build a new dialog.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

final class ScreenModeCancelListener implements DialogInterface.OnCancelListener
{
	final ScreenModeTouchListener owner;
	
	ScreenModeCancelListener(ScreenModeTouchListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		AppUtil.log("ScreenModeBuild:Cancel");
		DialogCtrl.__screenDialog = null;
	}
}

/*
 * On a pick in the screen mode dialog, logs the label, passes its item index to Db.setScreenMode
 * and clears DialogCtrl.__screenDialog so a later touch can open the dialog again.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

final class ScreenModeItemListener implements DialogInterface.OnClickListener
{
	final ScreenModeTouchListener owner;
	private final CharSequence[] labels;
	
	ScreenModeItemListener(ScreenModeTouchListener owner, CharSequence[] labels)
	{
		this.owner = owner;
		this.labels = labels;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		AppUtil.log(labels[which] + ":" + String.valueOf(which));
		Db.setScreenMode(which);
		DialogCtrl.__screenDialog             = null;
	}
}

/*
 * When the language dialog is cancelled, logs it and sets DialogCtrl.__progressProc to 100, the
 * same value a selection sets.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

final class LanguageCancelListener implements DialogInterface.OnCancelListener
{
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		AppUtil.log("languageMenuBuild:Cancel");
		DialogCtrl.__progressProc = 100;
	}
}

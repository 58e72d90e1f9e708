/*
 * Handles a pick in the language dialog: the chosen label is turned into a language code with a
 * fresh LanguageList, which is released after use, and the code is passed to Db.setLanguage.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.DialogInterface;

/*
 * 言語選択ダイアログの項目選択で呼び出され、選択された言語を設定
 */
final class LanguageItemListener implements DialogInterface.OnClickListener
{
	/**
	 * The same array the dialog shows, so the clicked index selects its label directly.
	 */
	private final CharSequence[] labels;
	
	LanguageItemListener(CharSequence[] labels)
	{
		this.labels = labels;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		AppUtil.log(labels[which] + ":" + String.valueOf(which));
		LanguageList languageList = new LanguageList();
		Db.setLanguage(AppUtil.getLanguageCode(labels[which].toString(), languageList));
		languageList.release();
		DialogCtrl.__progressProc = 100;
	}
}

/*
 * Copies the checked state of the clicked view, which must be a CheckBox, into
 * DialogCtrl.__expertModeEdit, then calls DialogCtrl.vPadReverseDisp.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.View;
import android.widget.CheckBox;

/*
 * エキスパートチェックボックスのクリックで呼び出される
 */
final class ExpertModeListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		CheckBox chkbox = (CheckBox) v;
		DialogCtrl.__expertModeEdit = chkbox.isChecked();
		DialogCtrl.vPadReverseDisp();
	}
}

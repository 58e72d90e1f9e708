/*
 * Opens a three-item screen mode dialog when the edit box is touched, titled with the option name
 * and the current mode in angle brackets. DialogCtrl.__screenDialog doubles as an open-dialog
 * flag: it is set here and cleared by ScreenModeItemListener or ScreenModeCancelListener, so
 * further touch events while the dialog is up build no second one.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import jp.zalvilio.silpheed_alternative_full.R;

/*
 * エディットボックスのタッチで呼び出され、画面モード選択画面を表示
 */
final class ScreenModeTouchListener implements View.OnTouchListener
{
	@Override
	public final boolean onTouch(View v, MotionEvent e)
	{
		final CharSequence[] labels = {DialogCtrl.__context.getString(R.string.scr_mode1),
									   DialogCtrl.__context.getString(R.string.scr_mode2),
									   DialogCtrl.__context.getString(R.string.scr_mode3)};
    	if(DialogCtrl.__screenDialog == null){
	        AppUtil.log("ScreenMode:onTouch");

	        // Db.getScreenMode() must return 0, 1 or 2, since it indexes the three labels; e.g. 1
	        // gives a title of the option text followed by '<', the second label and '>'.
	        String screenModeStr = labels[Db.getScreenMode()].toString();
			StringBuilder s = new StringBuilder(DialogCtrl.__context.getString(R.string.optionScreenMode));

			s.append('<');
			s.append(screenModeStr);
			s.append('>');

	        DialogCtrl.__screenDialog = new AlertDialog.Builder(DialogCtrl.__context);
	        DialogCtrl.__screenDialog.setTitle(s.toString());
	        DialogCtrl.__screenDialog.setItems(labels, new ScreenModeItemListener(this, labels));
	        DialogCtrl.__screenDialog.setOnCancelListener(new ScreenModeCancelListener(this));
	        DialogCtrl.__screenDialog.create();
	        DialogCtrl.__screenDialog.show();
    	}
	    // Returning false leaves the touch unconsumed, so the view still handles it.
	    return false;
	}
}

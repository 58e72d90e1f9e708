/*
 * On click, passes the fixed value 500000 to Db.setPoint.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.View;

/*
 * ポイントボーナスボタンのクリックで呼び出される
 */
final class PointBonusListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		Db.setPoint(500000);
	}
}

/*
 * On click, passes each index from 0 to 6 to Db.setStageClear, seven calls in all.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.View;

/*
 * ステージクリアボーナスボタンのクリックで呼び出される
 */
final class StageClearListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		for(int i=0; i<7; i++){
			Db.setStageClear(i);
		}
	}
}

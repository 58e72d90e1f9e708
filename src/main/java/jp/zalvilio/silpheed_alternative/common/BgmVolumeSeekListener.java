/*
 * Keeps the option dialog's BGM volume in step with its seek bar. On every progress change, and at
 * the start and end of a drag, the bar's position is stored as the edited value, applied to
 * playback immediately and shown in the title text. The stored setting is not written here: the
 * option save handler later compares __bgmVolEdit with Db and writes it only if it differs.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.widget.SeekBar;

import jp.zalvilio.silpheed_alternative_full.R;

final class BgmVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		DialogCtrl.__bgmVolEdit = DialogCtrl.__bgmBer.getProgress();
		Sound.setBgmVolume(DialogCtrl.__bgmBer.getProgress());
		DialogCtrl.__bgmText.setText(DialogCtrl.getParamStr(R.string.optionBgmVolTitle, DialogCtrl.__bgmBer.getProgress()));
	}

    @Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		DialogCtrl.__bgmVolEdit = DialogCtrl.__bgmBer.getProgress();
		Sound.setBgmVolume(DialogCtrl.__bgmBer.getProgress());
		DialogCtrl.__bgmText.setText(DialogCtrl.getParamStr(R.string.optionBgmVolTitle, DialogCtrl.__bgmBer.getProgress()));
	}

    @Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		DialogCtrl.__bgmVolEdit = DialogCtrl.__bgmBer.getProgress();
		Sound.setBgmVolume(DialogCtrl.__bgmBer.getProgress());
		DialogCtrl.__bgmText.setText(DialogCtrl.getParamStr(R.string.optionBgmVolTitle, DialogCtrl.__bgmBer.getProgress()));
	}
}

/*
 * Each edited option held in DialogCtrl is compared with the value stored in Db and written only
 * when the two differ, with one log line per write. All nine options are checked independently, so
 * any subset may be written. After the checks, the dialog's button state is cleared and the native
 * side receives SEL_BUTTON_2.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.View;

/**
 * Commits the option dialog's edited values when the Back button is clicked; clicks on any
 * other view do nothing.
 */
final class OptionSaveClickListener implements View.OnClickListener {

    @Override
	public final void onClick(View v) {
		if (v.getId() == DialogCtrl.OPTION_ID_BACK) {
			// Comparing before writing means an edit left equal to the stored value causes no Db
			// write and no log line.
			if (DialogCtrl.__bgmVolEdit != Db.getBgmVol()) {
				Db.setBgmVol(DialogCtrl.__bgmVolEdit);
				AppUtil.log("Option:__bgmVol[Save]" + String.valueOf(DialogCtrl.__bgmVolEdit));
			}

			if (DialogCtrl.__seVolEdit != Db.getSeVol()) {
				Db.setSeVol(DialogCtrl.__seVolEdit);
				AppUtil.log("Option:__seVolEdit[Save]" + String.valueOf(DialogCtrl.__seVolEdit));
			}

			if (DialogCtrl.__voiceVolEdit != Db.getVoiceVol()) {
				Db.setVoiceVol(DialogCtrl.__voiceVolEdit);
				AppUtil.log("Option:__voiceVolEdit[Save]" + String.valueOf(DialogCtrl.__voiceVolEdit));
			}

			if (DialogCtrl.__sensorSensitiveEdit != Db.getSensor()) {
				Db.setSensor(DialogCtrl.__sensorSensitiveEdit);
				AppUtil.log("Option:__sensorSensitiveEdit[Save]" + String.valueOf(DialogCtrl.__sensorSensitiveEdit));
			}

			if (DialogCtrl.__vibeEdit != Db.getViberation()) {
				Db.setViberation(DialogCtrl.__vibeEdit);
				AppUtil.log("Option:__vibeEdit[Save]" + DialogCtrl.__vibeEdit);
			}

			if (DialogCtrl.__3DEdit != Db.get3D()) {
				Db.set3D(DialogCtrl.__3DEdit);
				AppUtil.log("Option:__3DEdit[Save]" + DialogCtrl.__3DEdit);
			}

			if (DialogCtrl.__reverseEdit != Db.getReverse()) {
				Db.setReverse(DialogCtrl.__reverseEdit);
				AppUtil.log("Option:__reverseEdit[Save]" + DialogCtrl.__reverseEdit);
			}

			if (DialogCtrl.__useSensorEdit != Db.getUseSensor()) {
				Db.setUseSensor(DialogCtrl.__useSensorEdit);
				AppUtil.log("Option:__useSensorEdit[Save]" + DialogCtrl.__useSensorEdit);
			}

			if (DialogCtrl.__expertModeEdit != Db.getExpertMode()) {
				Db.setExpertMode(DialogCtrl.__expertModeEdit);
				AppUtil.log("Option:__expertModeEdit[Save]" + DialogCtrl.__expertModeEdit);
			}

			// This runs only after every changed value has been written, so those writes are
			// finished before the native button call is made. It runs even when nothing changed.
			DialogCtrl.optionButtonClear();
			SilpheedAlternativeMain.NtvActivityButton(DialogCtrl.SEL_BUTTON_2);
		}
	}
}

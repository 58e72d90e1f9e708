package jp.zalvilio.silpheed_alternative.common;

import android.widget.SeekBar;

import jp.zalvilio.silpheed_alternative_full.R;

/**
 * Keeps the sensitivity edit value and its label in step with the bar; the option save click
 * stores it.
 */
final class SensorSensitivityListener implements SeekBar.OnSeekBarChangeListener
{
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        update();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        update();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        update();
    }

    /**
     * All three events refresh, so value and label agree even when the bar moves without a drag.
     */
    private static void update()
    {
        // Read from the bar itself, so all three events share one path; at 3 the label reads
        // "Sensor sensitivity ( 3 ) ".
        DialogCtrl.__sensorSensitiveEdit = DialogCtrl.__sensorSensitive.getProgress();
        DialogCtrl.__sensorSensitiveText.setText(DialogCtrl.getParamStr(R.string.optionVPadSensitiveTitle, DialogCtrl.__sensorSensitiveEdit));
    }
}

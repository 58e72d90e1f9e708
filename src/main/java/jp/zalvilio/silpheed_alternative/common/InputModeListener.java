package jp.zalvilio.silpheed_alternative.common;

import android.widget.RadioGroup;

/**
 * Records sensor or virtual pad input and enables or disables the sensitivity bar to match.
 */
final class InputModeListener implements RadioGroup.OnCheckedChangeListener
{
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The other button is the virtual pad.
        DialogCtrl.__useSensorEdit = (checkedId == DialogCtrl.OPTION_USE_SENSOR_ON);
        // Runs after the flag changes, so the sensitivity bar follows the new input mode.
        DialogCtrl.sensorSensitiveDisp();
    }
}

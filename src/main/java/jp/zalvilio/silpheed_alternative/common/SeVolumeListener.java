/*
 * Applies the SE volume bar's position to Sound as it changes, and copies it into DialogCtrl's
 * edited value and label text. It reads progress from DialogCtrl.__seBer, not from the callback
 * arguments, so it follows that bar whichever SeekBar is passed. While the bar is being changed,
 * it plays SE 0 as a sample.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.widget.SeekBar;

import jp.zalvilio.silpheed_alternative_full.R;

final class SeVolumeListener implements SeekBar.OnSeekBarChangeListener
{
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Sound.setSeVolume(DialogCtrl.__seBer.getProgress());
        DialogCtrl.__seVolEdit = DialogCtrl.__seBer.getProgress();
        DialogCtrl.__seText.setText(DialogCtrl.getParamStr(R.string.optionSeVolTitle, DialogCtrl.__seBer.getProgress()));
        // The sample plays only when no SE is playing, so it is not restarted on every progress
        // step.
        if (!Sound.isSePlaying())
        {
            Sound.playSe(0);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        Sound.setSeVolume(DialogCtrl.__seBer.getProgress());
        DialogCtrl.__seVolEdit = DialogCtrl.__seBer.getProgress();
        DialogCtrl.__seText.setText(DialogCtrl.getParamStr(R.string.optionSeVolTitle, DialogCtrl.__seBer.getProgress()));
        if (!Sound.isSePlaying())
        {
            Sound.playSe(0);
        }
    }

    /**
     * Releasing the bar stores the final value without starting a sample.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        Sound.setSeVolume(DialogCtrl.__seBer.getProgress());
        DialogCtrl.__seVolEdit = DialogCtrl.__seBer.getProgress();
        DialogCtrl.__seText.setText(DialogCtrl.getParamStr(R.string.optionSeVolTitle, DialogCtrl.__seBer.getProgress()));
    }
}

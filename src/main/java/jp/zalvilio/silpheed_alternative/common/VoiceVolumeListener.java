/*
 * Applies the voice volume bar's position to Sound as it changes, and copies it into DialogCtrl's
 * edited value and label text. Progress is read from DialogCtrl.__voiceBer rather than from the
 * callback arguments. While the bar is being changed, a fixed sample plays on voice channel 3 if
 * that channel is idle.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.widget.SeekBar;

import jp.zalvilio.silpheed_alternative_full.R;

final class VoiceVolumeListener implements SeekBar.OnSeekBarChangeListener
{
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Sound.setVoiceVolume(DialogCtrl.__voiceBer.getProgress());
        DialogCtrl.__voiceVolEdit = DialogCtrl.__voiceBer.getProgress();
        DialogCtrl.__voiceText.setText(DialogCtrl.getParamStr(R.string.optionVoiceVolTitle, DialogCtrl.__voiceBer.getProgress()));
        // Only channel 3 is checked, so the sample is not restarted while it is still playing.
        if (!Sound.isVoicePlaying(3))
        {
            Sound.playVoice(3, "STAGE0100");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        Sound.setVoiceVolume(DialogCtrl.__voiceBer.getProgress());
        DialogCtrl.__voiceVolEdit = DialogCtrl.__voiceBer.getProgress();
        DialogCtrl.__voiceText.setText(DialogCtrl.getParamStr(R.string.optionVoiceVolTitle, DialogCtrl.__voiceBer.getProgress()));
        if (!Sound.isVoicePlaying(3))
        {
            Sound.playVoice(3, "STAGE0100");
        }
    }

    /**
     * Releasing the bar stores the final value without starting a sample.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        Sound.setVoiceVolume(DialogCtrl.__voiceBer.getProgress());
        DialogCtrl.__voiceVolEdit = DialogCtrl.__voiceBer.getProgress();
        DialogCtrl.__voiceText.setText(DialogCtrl.getParamStr(R.string.optionVoiceVolTitle, DialogCtrl.__voiceBer.getProgress()));
    }
}

/*
 * Copies the checkbox's checked state into DialogCtrl's edit field on each click; v must be a
 * CheckBox or the cast throws ClassCastException.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.View;
import android.widget.CheckBox;

final class VibeCheckListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        CheckBox cb = (CheckBox) v;
        DialogCtrl.__vibeEdit = cb.isChecked();
    }
}

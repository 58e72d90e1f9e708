package jp.zalvilio.silpheed_alternative.common;

import android.view.View;
import android.widget.CheckBox;

/**
 * Records the reverse checkbox in DialogCtrl; the option save click stores it.
 */
final class ReverseCheckListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // Only the edit copy changes; Db keeps the old value until it is saved.
        DialogCtrl.__reverseEdit = ((CheckBox) v).isChecked();
    }
}

package jp.zalvilio.silpheed_alternative.common;

import android.view.View;
import android.widget.CheckBox;

/**
 * Records the 3D checkbox in DialogCtrl; the option save click stores it.
 */
final class ThreeDCheckListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // Db.get3D changes only on save, and stereo follows it at the next resume.
        DialogCtrl.__3DEdit = ((CheckBox) v).isChecked();
    }
}

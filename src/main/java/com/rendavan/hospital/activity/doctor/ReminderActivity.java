/*
 * Shows the reminder layout with a titled top bar and an exit button, plus a confirm button that
 * opens ChoiceDoctorActivity with no extras.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

@Deprecated
public class ReminderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.reminder_title));
    }

    /**
     * Only btn_reminder_sure is bound to this handler; any other id falls to the default branch
     * and does nothing.
     */
    @OnClick({ R.id.btn_reminder_sure })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reminder_sure:
                openActivity(ChoiceDoctorActivity.class,null);
                break;
            default:
                break;
        }
    }
}

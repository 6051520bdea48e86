/*
 * Shows two rows that each open another activity with no extras: lin_order_hang opens
 * UnOrderActivity and lin_order_comp opens AskRecordActivity.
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
public class RecordQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_query);
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.record_query_title));
    }

    /**
     * Only the two ids in the annotation are wired to this handler, so the default branch only
     * catches ids from callers outside that binding.
     */
    @OnClick({ R.id.lin_order_hang, R.id.lin_order_comp })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_order_hang:
                openActivity(UnOrderActivity.class,null);
                break;
            case R.id.lin_order_comp:
                openActivity(AskRecordActivity.class,null);
                break;
            default:
                break;
        }
    }
}

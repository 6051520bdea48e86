/*
 * Shows the order layout with an exit button and a top bar titled from the order-title string
 * resource; the screen has no other behaviour.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

@Deprecated
public class PlaceOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        setTopBarTitle(AppContext.getString(R.string.str_order_title));
        bindExitButton();
    }
}

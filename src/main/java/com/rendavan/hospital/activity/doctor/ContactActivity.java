/*
 * Activity that declares nothing of its own; all its behavior comes from BaseActivity.
 */
package com.rendavan.hospital.activity.doctor;

import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

public class ContactActivity extends BaseActivity {
}

/*
 * Butter Knife binding for LoginAccountActivity: it finds the activity's views in the source view,
 * assigns them to its fields, and sends clicks on the login button and on the SMS-login text to
 * onClick through debouncing listeners. unbind undoes this once, clearing the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;

public class LoginAccountActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value means the bindings were already cleared.
     */
    private LoginAccountActivity activity;
    private View btnLoginView;
    private View smsLoginView;

    @UiThread
    public LoginAccountActivity_ViewBinding(LoginAccountActivity target, View source) {
        this.activity = target;
        View view;
        target.editLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editLoginPhone'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.smoothCheckBox = Utils.findRequiredViewAsType(source, R.id.view_agreement_checkbox, "field 'smoothCheckBox'", SmoothCheckBox.class);
        target.noticeTV = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTV'", TextView.class);
        // The login button view is looked up once and serves both as the btnGotoLogin field and as
        // a click source; btnLoginView keeps it so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnGotoLogin' and method 'onClick'");
        target.btnGotoLogin = Utils.castView(view, R.id.btn_login, "field 'btnGotoLogin'", Button.class);
        this.btnLoginView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The SMS-login text only gets a click handler and no field, so it is kept in smsLoginView
        // just for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onClick'");
        this.smsLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAccountActivity target = this.activity;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Clearing activity first makes any later unbind call fail the null check above.
        this.activity = null;
        target.editLoginPhone = null;
        target.editPassword = null;
        target.smoothCheckBox = null;
        target.noticeTV = null;
        target.btnGotoLogin = null;
        this.btnLoginView.setOnClickListener((View.OnClickListener)null);
        this.btnLoginView = null;
        this.smsLoginView.setOnClickListener((View.OnClickListener)null);
        this.smsLoginView = null;
    }
}

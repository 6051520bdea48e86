/*
 * Ready-made BaseNiceDialog whose layout id and view filling come from the caller. convertView
 * hands the holder to the ViewConvertListener and does nothing if none is set. Because the
 * listener goes into the saved state with putParcelable, ViewConvertListener has to be Parcelable,
 * and that lets it be filled in again after recreation.
 */
package com.rendavan.hospital.libcommon.dialog.nicedialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * The ready-made dialog: the layout and a ViewConvertListener that fills it are given by the
 * caller, e.g. NiceDialog.init().setLayoutId(..).setConvertListener(..).show(fm).
 */
public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // Returns the id from setLayoutId or from the saved state; onCreateView inflates whatever
        // this returns.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The listener comes back from the saved state so convertView can still fill the
            // recreated views.
            convertListener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("listener", convertListener);
    }
}

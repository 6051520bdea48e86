/*
 * Plain Dialog that shows a progress indicator from layout_loading_dialog, using a theme supplied
 * by the caller. onCreate must run before onStart, because onStart touches the ProgressBar found
 * there; the indicator is made visible on start and hidden (GONE) on stop.
 */
package com.rendavan.hospital.libcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.rendavan.hospital.R;

public class LoadingDialogCenter extends Dialog {
    private ProgressBar myLoadingIndicatorView;

    public LoadingDialogCenter(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        myLoadingIndicatorView = (ProgressBar) findViewById(R.id.loading_pb);
    }

    @Override
    public void onStart() {
        myLoadingIndicatorView.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void onStop() {
        myLoadingIndicatorView.setVisibility(View.GONE);
        super.onStop();
    }
}

/*
 * Shows a static explanation page whose visible sections depend on the user's pregnancy status.
 * onCreate sets the title and back button, leaves only overscroll bounce on the refresh layout,
 * then reads the status and toggles the three views.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NounInterpretationActivity extends BaseActivity {

    @BindView(R.id.lin_pregnancy_view)
    LinearLayout linPregnancyView;
    @BindView(R.id.lin_noun_other)
    LinearLayout linNounOther;
    @BindView(R.id.img_noun_interpretation)
    ImageView imgNounInterpretation;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int pregnancyStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noun_interpretation);
        initData();
        initRefreshLayout();

        applyPregnancyVisibility();
    }

    /**
     * Status 2 shows the pregnancy section and hides the other section and the image; any other
     * value does the reverse. The status is read once here, so a change made elsewhere shows only
     * when the screen is created again.
     */
    private void applyPregnancyVisibility() {
        pregnancyStatus = userManager.getUserInfo().getPregnancy_status();
        if (pregnancyStatus != 2) {
            linNounOther.setVisibility(View.VISIBLE);
            linPregnancyView.setVisibility(View.GONE);
            imgNounInterpretation.setVisibility(View.VISIBLE);
        } else {
            linNounOther.setVisibility(View.GONE);
            linPregnancyView.setVisibility(View.VISIBLE);
            imgNounInterpretation.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh and load-more are off; only overscroll dragging stays enabled.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void initData() {
        bindExitButton();
        setTopBarTitle("名词解释");
    }

}

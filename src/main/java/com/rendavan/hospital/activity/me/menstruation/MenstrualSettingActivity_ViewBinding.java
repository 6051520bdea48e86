/*
 * Connects a MenstrualSettingActivity to its layout: the constructor looks up nine views by id
 * into the activity's fields and gives seven clickable views a debounced listener that forwards
 * every click to the activity's single onClick. The clickable views are also kept in this object's
 * own fields, because unbind needs them to remove those listeners. The constructor must run on the
 * UI thread after the layout exists, and unbind may run only once, after which the activity's view
 * fields are null.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MenstrualSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private MenstrualSettingActivity target;

    /**
     * Each of the seven View fields below holds a clickable view only so unbind can detach its
     * listener; the activity gets no field for them.
     */
    private View gotoMenstrualManageButton;

    private View menstrualDaysRow;

    private View cycleDaysRow;

    private View lastMenstrualDaysRow;

    private View preProductionDateRow;

    private View lastMenstrualDateRow;

    private View productionManageButton;

    @UiThread
    public MenstrualSettingActivity_ViewBinding(final MenstrualSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is absent from source or the
        // view is not of the given class; the quoted text names the field in that error.
        target.tvLastMenstrualTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastMenstrualTime'", TextView.class);
        target.tvMenstrualDays = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_days, "field 'tvMenstrualDays'", TextView.class);
        target.tvCycleDays = Utils.findRequiredViewAsType(source, R.id.tv_cycle_days, "field 'tvCycleDays'", TextView.class);
        target.switchIntelligenceBtn = Utils.findRequiredViewAsType(source, R.id.switch_intelligence_btn, "field 'switchIntelligenceBtn'", SwitchButton.class);
        target.viewPregnancy = Utils.findRequiredView(source, R.id.view_pregnancy, "field 'viewPregnancy'");
        target.viewMenstrual = Utils.findRequiredView(source, R.id.view_menstrual, "field 'viewMenstrual'");
        target.switchProductionBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn_production, "field 'switchProductionBtn'", SwitchButton.class);
        target.tvLastProductionTime = Utils.findRequiredViewAsType(source, R.id.tv_last_production_time, "field 'tvLastProductionTime'", TextView.class);
        target.tvLastMenstrualProductionTime = Utils.findRequiredViewAsType(source, R.id.tv_last_production_menstrual_time, "field 'tvLastMenstrualProductionTime'", TextView.class);
        // The same local is reused for each clickable view: it is looked up, saved in its field,
        // then given a listener whose doClick passes the tapped view to target.onClick, so all
        // seven share one handler that receives the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_goto_menstrual_manage, "method 'onClick'");
        gotoMenstrualManageButton = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_menstrual_days, "method 'onClick'");
        menstrualDaysRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_cycle_days, "method 'onClick'");
        cycleDaysRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_last_menstrual_days, "method 'onClick'");
        lastMenstrualDaysRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_pre_production_date, "method 'onClick'");
        preProductionDateRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_last_menstrual_date, "method 'onClick'");
        lastMenstrualDateRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_production_manage, "method 'onClick'");
        productionManageButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MenstrualSettingActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the state check above fails on any later call.
        this.target = null;

        // Nulling the activity's fields lets it stop holding views from the destroyed layout.
        target.tvLastMenstrualTime = null;
        target.tvMenstrualDays = null;
        target.tvCycleDays = null;
        target.switchIntelligenceBtn = null;
        target.viewPregnancy = null;
        target.viewMenstrual = null;
        target.switchProductionBtn = null;
        target.tvLastProductionTime = null;
        target.tvLastMenstrualProductionTime = null;

        // Each listener captures target, so it is removed before the view reference is dropped;
        // this relies on the constructor having set all seven fields.
        gotoMenstrualManageButton.setOnClickListener(null);
        gotoMenstrualManageButton = null;
        menstrualDaysRow.setOnClickListener(null);
        menstrualDaysRow = null;
        cycleDaysRow.setOnClickListener(null);
        cycleDaysRow = null;
        lastMenstrualDaysRow.setOnClickListener(null);
        lastMenstrualDaysRow = null;
        preProductionDateRow.setOnClickListener(null);
        preProductionDateRow = null;
        lastMenstrualDateRow.setOnClickListener(null);
        lastMenstrualDateRow = null;
        productionManageButton.setOnClickListener(null);
        productionManageButton = null;
    }
}

/*
 * Connects AskDoctorFragment to its layout. The constructor looks up each required view in the
 * source hierarchy and assigns it to the matching fragment field. For 18 clickable views it also
 * installs a debounced listener that forwards to fragment.onClick. Those clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners later. unbind may be
 * called once after construction; it nulls every fragment field and listener and then refuses a
 * second call.
 */
package com.rendavan.hospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.ColorTextView;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AskDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks that the bindings were already
   * released.
   */
  private AskDoctorFragment fragment;

  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; they mirror fragment fields but are typed as plain View.
   */
  private View linAskCheckBoxView;

  private View bookingView;

  private View bookHistoryView;

  private View reportSearchView;

  private View neonateDepartmentView;

  private View oncologySurgeryView;

  private View surgicalWardView;

  private View pediatricsChineseView;

  private View pediatricsView;

  private View obstetricsWardView;

  private View childHealthSectionView;

  private View childrenSurgicalDepartmentView;

  private View gynecologyView;

  private View inquiryView;

  private View telView;

  private View videoView;

  private View btnExitView;

  private View btnContinueAskView;

  /**
   * Must run on the main thread; every lookup throws if its id is absent from source or the view
   * has a different class, so the layout and the fragment's field types have to stay in step.
   */
  @UiThread
  public AskDoctorFragment_ViewBinding(final AskDoctorFragment fragment, View source) {
    // Stored before any lookup, so unbind later clears this same fragment instance.
    this.fragment = fragment;

    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only feeds
    // the error message when the lookup fails.
    fragment.viewAskCheckBox = Utils.findRequiredViewAsType(source, R.id.view_ask_checkbox, "field 'viewAskCheckBox'", SmoothCheckBox.class);
    // Shared scratch variable, reassigned for each view that needs both a field and a click
    // listener.
    View view;
    // Clickable views are looked up untyped first, so the same View can be cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.lin_ask_checkbox, "field 'linAskCheckBox' and method 'onClick'");
    // castView checks the found view against LinearLayout; the id and text are used only for the
    // error message if it is not one.
    fragment.linAskCheckBox = Utils.castView(view, R.id.lin_ask_checkbox, "field 'linAskCheckBox'", LinearLayout.class);
    // Kept apart from the fragment field because unbind nulls that field before it removes the
    // listener.
    linAskCheckBoxView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eighteen listeners call this one method, so the fragment has to tell the sources
        // apart from clickedView, for example by its id.
        fragment.onClick(clickedView);
      }
    });
    // askNotes and askSectionList are kept as plain View, so no type check applies to them.
    fragment.askNotes = Utils.findRequiredView(source, R.id.view_ask_notes, "field 'askNotes'");
    fragment.askSectionList = Utils.findRequiredView(source, R.id.view_ask_section_list, "field 'askSectionList'");
    fragment.radioBtnSection = Utils.findRequiredViewAsType(source, R.id.radio_btn_section, "field 'radioBtnSection'", CheckBox.class);
    fragment.radioBtnMode = Utils.findRequiredViewAsType(source, R.id.radio_btn_mode, "field 'radioBtnMode'", CheckBox.class);
    fragment.imgRadioBtnMode = Utils.findRequiredViewAsType(source, R.id.img_radio_btn_mode, "field 'imgRadioBtnMode'", ImageView.class);
    fragment.imgRadioBtnSection = Utils.findRequiredViewAsType(source, R.id.img_radio_btn_section, "field 'imgRadioBtnSection'", ImageView.class);
    // Only fields are assigned for the list, refresh layout, web view and banner; nothing here
    // attaches adapters, listeners or content to them.
    fragment.rlvAskDoctor = Utils.findRequiredViewAsType(source, R.id.rlv_ask_doctor, "field 'rlvAskDoctor'", RecyclerView.class);
    fragment.linOptionTop = Utils.findRequiredViewAsType(source, R.id.lin_option_top, "field 'linOptionTop'", LinearLayout.class);
    fragment.refreshAskDoctor = Utils.findRequiredViewAsType(source, R.id.refresh_ask_doctor, "field 'refreshAskDoctor'", SmartRefreshLayout.class);
    fragment.webViewAskNotes = Utils.findRequiredViewAsType(source, R.id.ask_notes_webview, "field 'webViewAskNotes'", WebView.class);
    fragment.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    // booking, bookHistory and reportSearch repeat the pattern above as LinearLayout rows, each
    // routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.booking, "field 'booking' and method 'onClick'");
    fragment.booking = Utils.castView(view, R.id.booking, "field 'booking'", LinearLayout.class);
    bookingView = view;
    // Each block creates its own anonymous listener; they differ only in which view they are
    // attached to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_history, "field 'bookHistory' and method 'onClick'");
    fragment.bookHistory = Utils.castView(view, R.id.book_history, "field 'bookHistory'", LinearLayout.class);
    bookHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_search, "field 'reportSearch' and method 'onClick'");
    fragment.reportSearch = Utils.castView(view, R.id.report_search, "field 'reportSearch'", LinearLayout.class);
    reportSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // The nine department entries from here through gynecology are cast to ColorTextView from
    // libcommon and all go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.neonate_department, "field 'neonateDepartment' and method 'onClick'");
    fragment.neonateDepartment = Utils.castView(view, R.id.neonate_department, "field 'neonateDepartment'", ColorTextView.class);
    neonateDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.oncology_surgery, "field 'oncologySurgery' and method 'onClick'");
    fragment.oncologySurgery = Utils.castView(view, R.id.oncology_surgery, "field 'oncologySurgery'", ColorTextView.class);
    oncologySurgeryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.surgical_ward, "field 'surgicalWard' and method 'onClick'");
    fragment.surgicalWard = Utils.castView(view, R.id.surgical_ward, "field 'surgicalWard'", ColorTextView.class);
    surgicalWardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pediatrics_chinese, "field 'pediatricsChinese' and method 'onClick'");
    fragment.pediatricsChinese = Utils.castView(view, R.id.pediatrics_chinese, "field 'pediatricsChinese'", ColorTextView.class);
    pediatricsChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pediatrics, "field 'pediatrics' and method 'onClick'");
    fragment.pediatrics = Utils.castView(view, R.id.pediatrics, "field 'pediatrics'", ColorTextView.class);
    pediatricsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.obstetrics_ward, "field 'obstetricsWard' and method 'onClick'");
    fragment.obstetricsWard = Utils.castView(view, R.id.obstetrics_ward, "field 'obstetricsWard'", ColorTextView.class);
    obstetricsWardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_health_section, "field 'childHealthSection' and method 'onClick'");
    fragment.childHealthSection = Utils.castView(view, R.id.child_health_section, "field 'childHealthSection'", ColorTextView.class);
    childHealthSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.children_surgical_department, "field 'childrenSurgicalDepartment' and method 'onClick'");
    fragment.childrenSurgicalDepartment = Utils.castView(view, R.id.children_surgical_department, "field 'childrenSurgicalDepartment'", ColorTextView.class);
    childrenSurgicalDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gynecology, "field 'gynecology' and method 'onClick'");
    fragment.gynecology = Utils.castView(view, R.id.gynecology, "field 'gynecology'", ColorTextView.class);
    gynecologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // inquiry, tel and video go back to LinearLayout casts; changing their container class in the
    // layout breaks the cast here at bind time.
    view = Utils.findRequiredView(source, R.id.inquiry, "field 'inquiry' and method 'onClick'");
    fragment.inquiry = Utils.castView(view, R.id.inquiry, "field 'inquiry'", LinearLayout.class);
    inquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel, "field 'tel' and method 'onClick'");
    fragment.tel = Utils.castView(view, R.id.tel, "field 'tel'", LinearLayout.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onClick'");
    fragment.video = Utils.castView(view, R.id.video, "field 'video'", LinearLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // preLayout is typed as NestedScrollView, so the layout must use that class or a subclass of
    // it.
    fragment.preLayout = Utils.findRequiredViewAsType(source, R.id.pre_layout, "field 'preLayout'", NestedScrollView.class);
    // btnExit is an ImageView yet still takes a click listener like the rows above.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    fragment.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // The title-bar views from here through tvTopTitle get fields only; none of them receives a
    // click listener from this binding.
    fragment.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    fragment.contentTvTitle = Utils.findRequiredViewAsType(source, R.id.content_tv_title, "field 'contentTvTitle'", TextView.class);
    fragment.contentTitleImg = Utils.findRequiredViewAsType(source, R.id.content_title_img, "field 'contentTitleImg'", ImageView.class);
    fragment.linChangeDay = Utils.findRequiredViewAsType(source, R.id.lin_change_day, "field 'linChangeDay'", LinearLayout.class);
    fragment.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'tvTopBarRight'", TextView.class);
    fragment.linBtnBackToToday = Utils.findRequiredViewAsType(source, R.id.lin_btn_back_to_today, "field 'linBtnBackToToday'", LinearLayout.class);
    fragment.imgRightImg = Utils.findRequiredViewAsType(source, R.id.img_right_img, "field 'imgRightImg'", ImageView.class);
    fragment.linBtnRightImg = Utils.findRequiredViewAsType(source, R.id.lin_btn_right_img, "field 'linBtnRightImg'", LinearLayout.class);
    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    fragment.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // btnContinueAsk is the last listener installed and the only view cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_continue_ask, "field 'btnContinueAsk' and method 'onClick'");
    fragment.btnContinueAsk = Utils.castView(view, R.id.btn_continue_ask, "field 'btnContinueAsk'", Button.class);
    btnContinueAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // The last two lookups are field-only LinearLayouts; once the constructor returns, every
    // required view has been found.
    fragment.radioAskBtnGroup = Utils.findRequiredViewAsType(source, R.id.radio_ask_btn_group, "field 'radioAskBtnGroup'", LinearLayout.class);
    fragment.askLayout = Utils.findRequiredViewAsType(source, R.id.ask_layout, "field 'askLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be nulled before the per-view clearing starts.
    AskDoctorFragment fragment = this.fragment;
    // Calling unbind twice throws here, because the first call already set this.fragment to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the remaining steps, so even if a later line threw, a retry would hit the
    // guard instead of running again.
    this.fragment = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // those views.
    fragment.viewAskCheckBox = null;
    fragment.linAskCheckBox = null;
    fragment.askNotes = null;
    fragment.askSectionList = null;
    fragment.radioBtnSection = null;
    fragment.radioBtnMode = null;
    fragment.imgRadioBtnMode = null;
    fragment.imgRadioBtnSection = null;
    fragment.rlvAskDoctor = null;
    fragment.linOptionTop = null;
    fragment.refreshAskDoctor = null;
    fragment.webViewAskNotes = null;
    fragment.homeBanner = null;
    fragment.booking = null;
    fragment.bookHistory = null;
    fragment.reportSearch = null;
    fragment.neonateDepartment = null;
    fragment.oncologySurgery = null;
    fragment.surgicalWard = null;
    fragment.pediatricsChinese = null;
    fragment.pediatrics = null;
    fragment.obstetricsWard = null;
    fragment.childHealthSection = null;
    fragment.childrenSurgicalDepartment = null;
    fragment.gynecology = null;
    fragment.inquiry = null;
    fragment.tel = null;
    fragment.video = null;
    fragment.preLayout = null;
    fragment.btnExit = null;
    fragment.tvLeft = null;
    fragment.contentTvTitle = null;
    fragment.contentTitleImg = null;
    fragment.linChangeDay = null;
    fragment.tvTopBarRight = null;
    fragment.linBtnBackToToday = null;
    fragment.imgRightImg = null;
    fragment.linBtnRightImg = null;
    fragment.titleBar = null;
    fragment.tvTopTitle = null;
    fragment.btnContinueAsk = null;
    fragment.radioAskBtnGroup = null;
    fragment.askLayout = null;

    // Each listener is an anonymous class that captures fragment, so detaching it stops the views
    // from keeping the fragment reachable and from calling onClick after unbinding.
    linAskCheckBoxView.setOnClickListener(null);
    linAskCheckBoxView = null;
    // The remaining seventeen stored views get the same treatment: the listener is removed first,
    // then the stored reference is dropped.
    bookingView.setOnClickListener(null);
    bookingView = null;
    bookHistoryView.setOnClickListener(null);
    bookHistoryView = null;
    reportSearchView.setOnClickListener(null);
    reportSearchView = null;
    neonateDepartmentView.setOnClickListener(null);
    neonateDepartmentView = null;
    oncologySurgeryView.setOnClickListener(null);
    oncologySurgeryView = null;
    surgicalWardView.setOnClickListener(null);
    surgicalWardView = null;
    pediatricsChineseView.setOnClickListener(null);
    pediatricsChineseView = null;
    pediatricsView.setOnClickListener(null);
    pediatricsView = null;
    obstetricsWardView.setOnClickListener(null);
    obstetricsWardView = null;
    childHealthSectionView.setOnClickListener(null);
    childHealthSectionView = null;
    childrenSurgicalDepartmentView.setOnClickListener(null);
    childrenSurgicalDepartmentView = null;
    gynecologyView.setOnClickListener(null);
    gynecologyView = null;
    inquiryView.setOnClickListener(null);
    inquiryView = null;
    telView.setOnClickListener(null);
    telView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnContinueAskView.setOnClickListener(null);
    btnContinueAskView = null;
  }
}

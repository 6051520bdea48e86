/*
 * Shows a splash screen, then opens MainActivity after a 3000 ms delay and closes this screen. A
 * stored boolean picks the path. On first launch a privacy notice dialog comes first, with two
 * clickable titles that open WebViewActivity. Only accepting it stores the flag and calls
 * initSdks. The pending jump lives in splashHandler: onPause clears it and onResume re-posts it,
 * so the delay restarts whenever the screen comes back to the foreground.
 */
package com.rendavan.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.MyApplication;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;

public class WelcomeActivity extends BaseActivity{
	Handler splashHandler;
	@BindView(R.id.welcome_vp)
	ViewPager mViewPager;
	@BindView(R.id.ll_point_group)
	LinearLayout llPointGroup;
	@BindView(R.id.view_red_point)
	View viewRedPoint;
	@BindView(R.id.rel_viewpager)
	RelativeLayout relViewPager;
	@BindView(R.id.lin_bg_welcome)
	LinearLayout linBgWelcome;

	private int[] guideImages = new int[]{R.drawable.bg_wel_guide_one,
			R.drawable.bg_wel_guide_four,
			R.drawable.bg_wel_guide_two,
			R.drawable.bg_wel_guide_three};

	private List<View> pageViews = new ArrayList<View>();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// The plain background is shown and the pager container hidden; nothing in this class
		// switches them back.
		linBgWelcome.setVisibility(View.VISIBLE);
		relViewPager.setVisibility(View.GONE);
		//判断是否第一次启动app
		if (baseHelper.getBoolean("IS_FIRST_ENTER_APP", true)) {
			showPrivacyDialog();
		} else {
			//非首次启动直接跳到主页面
			jumpToMain();
		}
	}


	private void showPrivacyDialog() {
		// One Bundle is shared by both link spans, and each click overwrites "type" before
		// opening, so the privacy title sends 3 and the agreement title sends 2.
		extraBundle = new Bundle();
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		String noticeText = "感谢您使用示例健康用户APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过官网或者电话010-55550100与我们联系。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!如果您不同意以上协议内容，可以点击\"先看看”进入app，但是当您需要使用某功能时我们会再次向您申请app运行所需要的权限，如果您拒绝，该功能将无法使用。";
		spannableString.append(noticeText);
		String privacyTitle = "《隐私政策》";
		// Each title must occur in noticeText, since a -1 index would give setSpan an invalid
		// range. Both titles appear once, so indexOf and lastIndexOf each find the single
		// occurrence.
		int privacyStart = noticeText.indexOf(privacyTitle);
		ClickableSpan privacySpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				extraBundle.putInt("type", 3);
				openActivity(WebViewActivity.class, extraBundle);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Colours the link text and drops the underline that ClickableSpan draws by
				// default.
				ds.setColor(getResources().getColor(R.color.color_f5455e));
				ds.setUnderlineText(false);
			}
		};
		spannableString.setSpan(privacySpan, privacyStart, privacyStart + privacyTitle.length(), 0);

		String agreementTitle = "《用户协议》";
		int agreementStart = noticeText.lastIndexOf(agreementTitle);
		ClickableSpan agreementSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				extraBundle.putInt("type", 2);
				openActivity(WebViewActivity.class, extraBundle);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_f5455e));
				ds.setUnderlineText(false);
			}
		};
		spannableString.setSpan(agreementSpan, agreementStart, agreementStart + agreementTitle.length(), 0);
		NiceDialog.init()
				.setLayoutId(R.layout.layout_dialog_notice)
				.setConvertListener(new ViewConvertListener() {
					@Override
					protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
						// The plain text set here is replaced a few lines below by the spannable
						// copy that carries the links.
						holder.setText(R.id.content_tv,noticeText);
						holder.setText(R.id.tip,"用户协议与隐私政策");
						holder.setText(R.id.quit_tv,"拒绝");
						holder.setText(R.id.confirm_tv,"同意并继续");

						TextView view = holder.getView(R.id.content_tv);
						// Without LinkMovementMethod the TextView would not pass taps on to the
						// ClickableSpans.
						view.setMovementMethod(LinkMovementMethod.getInstance());
						view.setText(spannableString, TextView.BufferType.SPANNABLE);
						// Declining neither stores the flag nor initialises SDKs, so the notice
						// appears again on the next launch.
						holder.setOnClickListener(R.id.quit_tv, v -> {
							dialog.dismiss();
							jumpToMain();
						});
						holder.setOnClickListener(R.id.confirm_tv, v -> {
							dialog.dismiss();
							// Saving false means later launches skip the dialog, and initSdks runs
							// only after this consent.
							baseHelper.put("IS_FIRST_ENTER_APP", Boolean.valueOf(false));
							((MyApplication) getApplication()).initSdks();
							jumpToMain();
						});
					}
				}).setOutCancel(false)
				.setMargin(30)
				.show(getSupportFragmentManager());
	}

	private void jumpToMain() {
		//3秒钟后跳转到主页面
		splashHandler  = new Handler(Looper.getMainLooper());
		splashHandler.postDelayed(() -> {
			openActivityAndClose(MainActivity.class, null);
		}, 3000);
	}

	@Override
	protected void onPause() {
		// splashHandler stays null while the first-launch dialog is open, because only jumpToMain
		// creates it, so pausing then does nothing.
		if (splashHandler != null) {
			// A null token removes every pending callback and message on this handler.
			splashHandler.removeCallbacksAndMessages(null);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a later launch onCreate has already posted the jump, so the first onResume drops that
		// post and posts a fresh one, leaving one jump 3000 ms after resume. After a pause the
		// full 3000 ms starts again, not the time that was left.
		if (splashHandler != null) {
			// Restarts the pending jump that was dropped when this screen paused.
			splashHandler.removeCallbacksAndMessages(null);
			jumpToMain();
		}
	}
}

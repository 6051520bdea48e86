/*
 * Receives WeChat SDK callbacks: onCreate builds the API object and hands the launch intent to it,
 * and onNewIntent does the same for later intents, so responses arrive in onResp. For a payment
 * response the error code picks result 1 on success or 0 otherwise, which is sent as an extra to
 * WebViewActivity before this activity finishes. Requests are ignored.
 */
package com.rendavan.hospital.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.rendavan.hospital.activity.me.WebViewActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
    private String appId = "YOUR_WECHAT_APP_ID";
    Bundle resultBundle;
    Intent webViewIntent;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // wxApi must exist before onNewIntent runs; onCreate always precedes it for an instance.
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        
        wxApi.handleIntent(getIntent(), this);

    }

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent rather than the launch one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
	    // Bundle and intent are rebuilt on every response, so no result carries over from an
	    // earlier call.
	    resultBundle = new Bundle ();
		webViewIntent = new Intent(this, WebViewActivity.class);
		// Non-payment responses skip this block entirely: nothing is started and the activity is
		// not finished.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {   //支付大状态的回调
			Log.e("TAG", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>" + resp.errStr);
			switch (resp.errCode) {

			case BaseResp.ErrCode.ERR_OK:  //支付成功。
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				Log.d("WXPayEntryActivity", "onResp: resp.errCode = " + resp.errCode + "   支付成功");
				resultBundle.putInt("result", 1);
				webViewIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				webViewIntent.putExtras(resultBundle);
				startActivity(webViewIntent);
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消
				Log.d("WXPayEntryActivity", "onResp: resp.errCode = -2  用户取消");
				Toast.makeText(WXPayEntryActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
				resultBundle.putInt("result", 0);
				webViewIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				webViewIntent.putExtras(resultBundle);
				startActivity(webViewIntent);
				break;

			case BaseResp.ErrCode.ERR_COMM:  //支付错误
				// The toast appends the numeric code, here -1.
				Toast.makeText(WXPayEntryActivity.this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
				Log.d("WXPayEntryActivity", "onResp: resp.errCode = -1  支付错误");
				resultBundle.putInt("result", 0);
				webViewIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				webViewIntent.putExtras(resultBundle);
				startActivity(webViewIntent);
				break;

			// Unlisted error codes deliver result 0 like the other failures.
			default:
				resultBundle.putInt("result", 0);
				webViewIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				webViewIntent.putExtras(resultBundle);
				startActivity(webViewIntent);
				break;
			}
			// Runs after whichever case started WebViewActivity, closing this screen.
			finish();
		}
		
	}
}

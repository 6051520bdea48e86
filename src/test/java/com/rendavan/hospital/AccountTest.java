/*
 * Drives the account screens as a user would, through AppTest's helpers. Each outcome is checked
 * on three sides: what the screens show and toast, what PreferenceStore and the NIM client hold,
 * and what HospitalServer recorded (users by mobile, issued SMS codes, access tokens mapped to
 * guids). loggedIn, settings and setPassword chain the common first steps: start the app, log in
 * by SMS from the Me tab, then open settings. Because of the distinct numbers, no test depends on
 * another's order.
 */
package com.rendavan.hospital;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.ChangePhoneActivity;
import com.rendavan.hospital.activity.me.DelUserActivity;
import com.rendavan.hospital.activity.me.LoginAccountActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.PwdResetActivity;
import com.rendavan.hospital.activity.me.PwdSettingActivity;
import com.rendavan.hospital.activity.me.SettingActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account. Each test has its own phone numbers: the server stand-in lives for the JVM. */
public class AccountTest extends AppTest {

    /**
     * Reads the shared title bar through the decor view, so it works on any screen that includes
     * content_tv_title.
     */
    private static String title(android.app.Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.content_tv_title);
    }

    /**
     * The HTML the screen gave its WebView through loadDataWithBaseURL, as recorded by
     * Robolectric's shadow. The legal-text tests search it for known phrases.
     */
    private static String page(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.about_us_webview)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The app's PreferenceStore, where the tests check login state, the access token and the saved
     * user.
     */
    private static PreferenceStore store() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** From the start, a "log in first" row of the Me tab, the SMS login; returns the main screen showing the Me tab. */
    private static MainActivity loggedIn(String mobile) {
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_btn_me_info);
        // logIn returns a new MainActivity. Tapping 我的 again brings that fresh screen to the Me
        // tab, which the callers' next clicks rely on.
        main = logIn(next(LoginActivity.class), mobile);
        clickText(main, "我的");
        return main;
    }

    private static SettingActivity settings(MainActivity main) {
        click(main, R.id.lin_btn_setting);
        // next fails unless the row really opened SettingActivity. The title check then confirms
        // the screen was set up.
        SettingActivity settings = next(SettingActivity.class);
        assertEquals("设置", title(settings));
        return settings;
    }

    private static void setPassword(MainActivity main, String password) {
        SettingActivity settings = settings(main);
        click(settings, R.id.lin_btn_pwd_setting);
        PwdSettingActivity set = next(PwdSettingActivity.class);
        type(set, R.id.edit_new_pw, password);
        type(set, R.id.edit_two_new_pw, password);
        click(set, R.id.btn_change_password_confirm);
        // A rejected change keeps this screen open (see setAndChangePassword), so finishing is the
        // success check.
        assertTrue(set.isFinishing());
    }

    /** A new number registers by SMS code; the countdown; the user saved, IM and token, the Me tab shows the number. */
    @Test
    public void logInBySms() {
        String mobile = "13711100501";
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_btn_record);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edit_login_phone, mobile);
        click(login, R.id.btn_login_sms);
        // After one second of looper time the 60 s countdown reads 59S, and the button no longer
        // takes taps.
        passTime(1000);
        TextView codeButton = login.findViewById(R.id.btn_login_sms);
        assertEquals("59S", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        type(login, R.id.edit_sms_code, server.smsCode(mobile));
        click(login, R.id.view_agreement_checkbox);
        click(login, R.id.btn_login);
        main = next(MainActivity.class);

        Map<String, Object> user = server.userByMobile(mobile);
        // The server keeps the mobile as a number, hence the comparison as long.
        assertEquals(Long.parseLong(mobile), ((Number) user.get("mobile")).longValue());
        assertTrue(store().isLogin());
        // The server maps each live token to a user guid, so this proves the stored token belongs
        // to the new user.
        assertEquals(user.get("guid"), server.accessTokens.get(store().getAccessToken()));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        clickText(main, "我的");
        assertEquals(mobile, text(main.getWindow().getDecorView(), R.id.tv_me_username));
        // Another 60 s ends the countdown, and the button reads 获取 again.
        passTime(60000);
        assertEquals("获取", codeButton.getText().toString());
    }

    /** The registration's checks: a short phone, the box unticked, a short code, a wrong code; nobody is logged in. */
    @Test
    public void smsLogInRules() {
        String mobile = "13711100502";
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_btn_me_info);
        LoginActivity login = next(LoginActivity.class);
        // A ten-digit number is refused, and the server holds no code for the full number either.
        type(login, R.id.edit_login_phone, "1371110050");
        click(login, R.id.btn_login_sms);
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.smsCode(mobile));

        type(login, R.id.edit_login_phone, mobile);
        click(login, R.id.btn_login_sms);
        String code = server.smsCode(mobile);
        type(login, R.id.edit_sms_code, code);
        click(login, R.id.btn_login);
        assertEquals("请先同意《隐私政策》以及《用户协议》", toast());
        click(login, R.id.view_agreement_checkbox);
        // Dropping the first digit makes the code too short for the format check.
        type(login, R.id.edit_sms_code, code.substring(1));
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", toast());
        // Replacing the first digit by 9, or by 0 when it already is 9, keeps the length but
        // always differs, so the server answers 验证码错误.
        type(login, R.id.edit_sms_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        // None of the failures registered the number, logged in or opened another screen.
        assertNull(server.userByMobile(mobile));
        assertFalse(store().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A password set, log out from the settings, back in with phone and password; a wrong password fails. */
    @Test
    public void logOutThenLogInWithPassword() {
        String mobile = "13711100601";
        MainActivity main = loggedIn(mobile);
        // A user registered by SMS has no password yet, so one is set before logging out.
        setPassword(main, "Abc12345");

        SettingActivity settings = settings(main);
        click(settings, R.id.rel_btn_sign_out);
        assertEquals("确认退出当前账号吗", text(dialog(settings), R.id.content_tv));
        clickDialog(settings, R.id.confirm_tv);
        assertFalse(store().isLogin());
        // Logout also ends the session on the server: no token there still maps to this user's
        // guid.
        assertFalse(server.accessTokens.containsValue(server.userByMobile(mobile).get("guid")));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        LoginActivity login = next(LoginActivity.class);

        click(login, R.id.tv_account_password_login);
        LoginAccountActivity account = next(LoginAccountActivity.class);
        // Switching to password login closes the SMS screen, leaving only the account screen open.
        assertTrue(login.isFinishing());
        assertFalse(account.isFinishing());
        type(account, R.id.edit_login_phone, mobile);
        type(account, R.id.edit_password, "Abc123456");
        click(account, R.id.view_agreement_checkbox);
        click(account, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
        // An empty password gets its own message.
        type(account, R.id.edit_password, "");
        click(account, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(account, R.id.edit_password, "Abc12345");
        click(account, R.id.btn_login);
        main = next(MainActivity.class);
        assertTrue(store().isLogin());
        clickText(main, "我的");
        assertEquals(mobile, text(main.getWindow().getDecorView(), R.id.tv_me_username));
    }

    /** The login screen's two links (types 3 and 2) and the Me tab's 关于我们 (type 1). */
    @Test
    public void legalTexts() {
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_btn_about_us);
        WebViewActivity about = next(WebViewActivity.class);
        assertEquals("关于我们", title(about));
        assertTrue(page(about).contains("在线问诊"));

        // main is still usable behind the about screen. While logged out, this row opens the login
        // screen, whose notice carries both links.
        click(main, R.id.lin_btn_patient);
        LoginActivity login = next(LoginActivity.class);
        TextView notice = login.findViewById(R.id.tv_notice);
        clickLink(notice, "《隐私政策》");
        WebViewActivity privacy = next(WebViewActivity.class);
        assertEquals("隐私政策", title(privacy));
        assertTrue(page(privacy).contains("隐私政策正文"));
        clickLink(notice, "《用户协议》");
        WebViewActivity agreement = next(WebViewActivity.class);
        assertEquals("软件许可及服务协议", title(agreement));
        assertTrue(page(agreement).contains("用户协议正文"));
    }

    /** Reset the password by SMS (code type 6), with the app's rules; the new one logs in. */
    @Test
    public void resetPassword() {
        String mobile = "13711100901";
        MainActivity main = loggedIn(mobile);
        click(settings(main), R.id.lin_btn_pwd_reset);
        PwdResetActivity reset = next(PwdResetActivity.class);
        assertEquals("重置登陆密码", title(reset));
        type(reset, R.id.edit_phone_number, mobile);
        click(reset, R.id.btn_password_get_sms_code);
        // The code was issued as type 6, and it is the same one the plain lookup returns.
        assertEquals(server.smsCode(mobile), server.smsCode("6", mobile));
        type(reset, R.id.edit_sms_code, server.smsCode(mobile));
        // Each row holds a new password, its repeat and the expected toast. The last two fail the
        // format rule: all lower case, and 16 characters long.
        String[][] wrong = {{"Ab1", "Ab1", "密码长度不能小于6位~"}, {"Abc12345", "Abc12346", "两次密码不一致~"},
                {"abcdefgh", "abcdefgh", "密码格式不对~"}, {"Abc1234567890123", "Abc1234567890123", "密码格式不对~"}};
        for (String[] w : wrong) {
            type(reset, R.id.edit_new_pw, w[0]);
            type(reset, R.id.edit_two_new_pw, w[1]);
            click(reset, R.id.btn_change_password_confirm);
            // The assertion message names the failing pair.
            assertEquals(w[0] + "/" + w[1], w[2], toast());
        }
        // Every rejected attempt left the stored password empty, so none reached the server.
        assertEquals("", server.userByMobile(mobile).get("password"));
        // Lower case, an underscore and digits, 9 characters, is accepted.
        type(reset, R.id.edit_new_pw, "abc_12345");
        type(reset, R.id.edit_two_new_pw, "abc_12345");
        click(reset, R.id.btn_change_password_confirm);
        assertEquals("重置密码成功", toast());
        assertTrue(reset.isFinishing());
        assertNotEquals("", server.userByMobile(mobile).get("password"));
    }

    /** A first password without an old one, then a change that needs the old one. */
    @Test
    public void setAndChangePassword() {
        String mobile = "13711101001";
        MainActivity main = loggedIn(mobile);
        click(settings(main), R.id.lin_btn_pwd_setting);
        PwdSettingActivity set = next(PwdSettingActivity.class);
        assertEquals("设置登陆密码", title(set));
        // With no password yet, the old-password field is hidden and the title says 设置.
        assertEquals(View.GONE, set.findViewById(R.id.edit_old_pwd).getVisibility());
        type(set, R.id.edit_new_pw, "ABCDEFGH1");
        type(set, R.id.edit_two_new_pw, "ABCDEFGH1");
        click(set, R.id.btn_change_password_confirm);
        // ABCDEFGH1 is refused while ABCDEFGh1 passes; they differ by one lower-case letter.
        assertEquals("密码格式不对~", toast());
        type(set, R.id.edit_new_pw, "ABCDEFGh1");
        type(set, R.id.edit_two_new_pw, "ABCDEFGh1");
        click(set, R.id.btn_change_password_confirm);
        assertEquals("修改密码成功", toast());
        assertTrue(set.isFinishing());
        // The saved user now has a password, so reopening switches the screen to change mode with
        // 修改 in the title.
        assertNotEquals("", store().getUser().getPassword());

        click(settings(main), R.id.lin_btn_pwd_setting);
        PwdSettingActivity change = next(PwdSettingActivity.class);
        assertEquals("修改登陆密码", title(change));
        // An old password wrong in its last character keeps the screen open with 原密码错误.
        type(change, R.id.edit_old_pwd, "ABCDEFGh2");
        type(change, R.id.edit_new_pw, "Xyz.12345");
        type(change, R.id.edit_two_new_pw, "Xyz.12345");
        click(change, R.id.btn_change_password_confirm);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        type(change, R.id.edit_old_pwd, "ABCDEFGh1");
        click(change, R.id.btn_change_password_confirm);
        assertEquals("修改密码成功", toast());
        assertTrue(change.isFinishing());
    }

    /** The old number with its code, then the new number with its code; the wrong old number is refused. */
    @Test
    public void changePhone() {
        String mobile = "13711101201", newMobile = "13711101202";
        MainActivity main = loggedIn(mobile);
        click(main, R.id.lin_me_change_phone);
        ChangePhoneActivity old = next(ChangePhoneActivity.class);
        assertEquals("验证旧手机号码", title(old));
        // Step one must use the current number: a code for the new number is sent, but Next
        // refuses it.
        type(old, R.id.edit_change_phone, newMobile);
        click(old, R.id.btn_get_sms);
        type(old, R.id.edit_change_sms, server.smsCode(newMobile));
        click(old, R.id.btn_change_phone_next);
        assertEquals("原手机号不正确", toast());
        type(old, R.id.edit_change_phone, mobile);
        click(old, R.id.btn_get_sms);
        passTime(1000);
        // This screen's countdown has its own format, a lower-case s in brackets.
        assertEquals("已发送(59s)", text(old.getWindow().getDecorView(), R.id.btn_get_sms));
        // Both numbers' codes on these screens are issued as type 4.
        type(old, R.id.edit_change_sms, server.smsCode("4", mobile));
        click(old, R.id.btn_change_phone_next);
        // Passing step one closes this screen and opens a second ChangePhoneActivity for the new
        // number.
        assertTrue(old.isFinishing());

        ChangePhoneActivity fresh = next(ChangePhoneActivity.class);
        assertEquals("设置新手机号码", title(fresh));
        type(fresh, R.id.edit_change_phone, newMobile);
        click(fresh, R.id.btn_get_sms);
        type(fresh, R.id.edit_change_sms, server.smsCode("4", newMobile));
        click(fresh, R.id.btn_change_phone_next);
        assertEquals("修改成功", text(dialog(fresh), R.id.tv_status_text));
        clickDialog(fresh, R.id.btn_dialog_status_confirm);
        assertTrue(fresh.isFinishing());
        // The user moved: nothing is found under the old number, and the stored user carries the
        // new one.
        assertNull(server.userByMobile(mobile));
        assertEquals(Long.parseLong(newMobile), store().getUser().getMobile());
        // A fresh start of the app shows the new number from what was stored.
        main = startApp();
        clickText(main, "我的");
        assertEquals(newMobile, text(main.getWindow().getDecorView(), R.id.tv_me_username));
    }

    /** The cancellation text (type 4), the box, the confirmation; the account is gone and the login screen opens. */
    @Test
    public void cancelAccount() {
        String mobile = "13711101301";
        MainActivity main = loggedIn(mobile);
        click(settings(main), R.id.lin_btn_del_user);
        DelUserActivity del = next(DelUserActivity.class);
        // With the box unticked the app only toasts, and no confirmation dialog appears.
        click(del, R.id.btn_del);
        assertEquals("请先同意注销协议", toast());
        assertNull(dialog(del));
        clickLink(del.findViewById(R.id.delTxt), "《注销协议》");
        WebViewActivity text = next(WebViewActivity.class);
        assertEquals("注销协议", title(text));
        assertTrue(page(text).contains("注销后账号数据将被清除"));

        click(del, R.id.check);
        click(del, R.id.btn_del);
        // quit_tv dismisses the confirmation, and nothing is cancelled.
        clickDialog(del, R.id.quit_tv);
        assertTrue(store().isLogin());
        // the server refuses while the session has ended there: the account stays
        String token = store().getAccessToken();
        // Removing the token from the server's map makes the server reject the request. The guid
        // is kept so the session can be restored.
        String guid = server.accessTokens.remove(token);
        click(del, R.id.btn_del);
        clickDialog(del, R.id.confirm_tv);
        assertEquals("注销失败，请稍后重试", toast());
        assertTrue(store().isLogin());
        assertFalse(del.isFinishing());
        // Putting the token back lets the same confirmation succeed.
        server.accessTokens.put(token, guid);
        click(del, R.id.btn_del);
        clickDialog(del, R.id.confirm_tv);
        assertEquals("您已成功注销~", toast());
        assertNull(server.userByMobile(mobile));
        assertFalse(store().isLogin());
        LoginActivity login = next(LoginActivity.class);
        // The login screen is opened with type 1, and the main screen closes beneath it.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        assertFalse(login.isFinishing());
        assertTrue(main.isFinishing());
    }
}

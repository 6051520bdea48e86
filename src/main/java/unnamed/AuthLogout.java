/*
 * Clears the chat UI kit's login state through its static logout call.
 */
package unnamed;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 退出登录时清理云信UIKit的登录状态
 */
public class AuthLogout {

    public static void logout() {
        NimUIKit.logout();
    }
}

package unnamed;

/**
 * IM 会话窗口的定制初始化。
 * The chat screens come from the UIKit; the app adds no custom message types or session
 * settings to them, so there is nothing to register.
 */
public class ChatUiRegistrar {

    public static void init() {
    }
}

/*
 * Supplies the NIM UI kit with push text and payload for each message. Both methods return null
 * for every message.
 */
package unnamed;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 自定义推送文本：返回null时使用云信默认的推送文案，不附加payload
 */
public class PushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return null;
    }
}

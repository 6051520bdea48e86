// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.mixpush): vendor push settings (kept, not used).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
    public String hwAppId;
}

/*
 * Rewrites flagged responses inside the OkHttp chain, so later converters only ever see plaintext;
 * responses without a body or without the header pass through untouched.
 */
package unnamed;

import com.rendavan.hospital.libcommon.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 解密接口：服务器加密的返回带响应头 Crypto: RSA，内容是用私钥分段加密后的Base64文本；
 * 这里用公钥（Constant.RSA_PUBLIC_KEY）解密成原来的JSON，再交给后面的转换。其他返回原样通过。
 */
public class DecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null || !"RSA".equalsIgnoreCase(response.header("Crypto"))) {
            return response;
        }
        MediaType type = body.contentType();
        // string() reads the body fully and closes it, so a new body has to be built for the
        // returned response.
        String cipherText = body.string();
        String plain;
        try {
            plain = RsaUtil.decryptByPublic(cipherText, Constant.RSA_PUBLIC_KEY);
        } catch (Exception e) {
            // Wrapping the failure as IOException sends it through OkHttp's normal error path.
            throw new IOException("解密失败", e);
        }
        // Content-Length is removed because it measured the ciphertext, and the new body's length
        // differs.
        return response.newBuilder()
                .removeHeader("Crypto")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(type, plain))
                .build();
    }
}

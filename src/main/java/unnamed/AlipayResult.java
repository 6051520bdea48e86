/*
 * Keeps the status code and result text from a payment call's result map, read through two
 * getters.
 */
package unnamed;

import java.util.Map;

/**
 * 支付宝支付结果：从PayTask.payV2返回的Map中取出resultStatus和result
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters then return null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 paid, 8000 being processed, 6001 cancelled, 6002 network error, 4000 failed.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return result;
    }
}

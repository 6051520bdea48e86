/*
 * Static string helpers with no shared state: emptiness checks, fixed-locale formatting, masking,
 * comma joining, BMI arithmetic, lenient int parsing and colouring text between regex matches.
 * joinList, parseInt and parseConsultType only delegate.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 字符串工具类:判空、金额格式、身份证号脱敏、拼接、BMI计算等
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        // isEmpty runs first, so trim is never called on null; "  " counts as blank.
        return isEmpty(str) || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(double money) {
        return String.format(Locale.CHINA, "%.2f", money);
    }

    /**
     * 身份证号脱敏:保留前4位和后4位
     */
    public static String maskIdCard(String idCard) {
        // null, empty and strings of up to 8 characters come back unchanged, since the kept ends
        // would cover them.
        if (isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // "ABCDEFGHIJ" gives "ABCD**GHIJ", with one star per character between the kept ends.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 含x的18位身份证号脱敏,末位统一为大写X
     */
    public static String maskIdCardWithX(String idCard) {
        // Upper-cases every letter, not only the last, using Locale.ROOT so the device language
        // cannot change the result.
        return maskIdCard(idCard == null ? null : idCard.toUpperCase(Locale.ROOT));
    }

    /**
     * 以英文逗号拼接,空列表返回""
     */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // ["a","b","c"] gives "a,b,c". A null element appears as "null", and a null list throws.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static String joinList(List<String> list) {
        return join(list);
    }

    /**
     * BMI = 体重(kg) / 身高(m)的平方,保留一位小数
     */
    public static String calculateBmi(double weightKg, double heightCm) {
        // 70 kg at 175 cm gives 70 / 1.75² = 22.857…, shown as "22.9". A height of 0 yields
        // Infinity or NaN.
        double heightM = heightCm / 100;
        return String.format(Locale.CHINA, "%.1f", weightKg / (heightM * heightM));
    }

    /**
     * 与标准体重(BMI 22)的差值,如"+1.5kg"
     */
    public static String calculateWeightDifference(double weightKg, double heightCm) {
        double heightM = heightCm / 100;
        // 22 is the standard BMI. For 70 kg at 175 cm, 70 - 22 × 3.0625 = 2.625, shown as
        // "+2.6kg"; %+ always prints the sign.
        double difference = weightKg - 22 * heightM * heightM;
        return String.format(Locale.CHINA, "%+.1fkg", difference);
    }

    /**
     * 解析数字字符串(如问诊方式"123"),null、空或非数字时返回0
     */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // trim lets " 42 " parse as 42. "12a" and values beyond the int range throw and fall
            // back to 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String str) {
        return toInt(str);
    }

    public static int parseConsultType(String str) {
        return toInt(str);
    }

    /**
     * 高亮显示:regex匹配的部分之外的文字(如regex为"[^0-9]"时的数字)以主题色显示
     */
    public static void highlightText(TextView textView, String text, String regex) {
        if (isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int start = 0;
        while (start < text.length()) {
            // Colours the stretch from start up to the next match, or to the end of the text when
            // none is left. With "[^0-9]" and "共12元": the match at 0 colours nothing, start moves
            // to 1, the match at 3 colours "12", start becomes 4 and the loop ends.
            int end = matcher.find(start) ? matcher.start() : text.length();
            if (end > start) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#28C3AA")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (end >= text.length()) {
                break;
            }
            // end + 1 keeps the loop moving when the regex matches an empty string.
            start = Math.max(matcher.end(), end + 1);
        }
        textView.setText(spannable);
    }
}

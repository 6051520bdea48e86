/*
 * Parses server date strings into Date objects and formats them back, with day arithmetic and a
 * relative "time ago" label. All parsing goes through one helper that returns null for null or
 * unparseable text. Day counts and ranges compare midnight-truncated times in the default time
 * zone, so the time of day does not change their results.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @desc 日期工具类;服务端日期格式为"yyyy-MM-dd"、"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-ddTHH:mm:ss"
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_TIME = "HH:mm";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static Date parse(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            // Each call builds its own SimpleDateFormat, so the static methods can run on several
            // threads; parse reads from the start of the text and may ignore what follows, so a
            // date-time string also parses with the date-only pattern.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd",解析失败返回null
     */
    public static Date parseDate(String str) {
        return parse(str, PATTERN_DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"(也接受"T"分隔和毫秒),解析失败返回null
     */
    public static Date parseDateTime(String str) {
        if (str == null) {
            return null;
        }
        // Replacing 'T' lets ISO-style text match the space pattern, and cutting at the first '.'
        // drops milliseconds, e.g. "08:30:15.123" after the date becomes "08:30:15".
        String s = str.trim().replace('T', ' ');
        int dot = s.indexOf('.');
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        Date date = parse(s, PATTERN_DATE_TIME);
        // A date-only string fails the date-time pattern and falls back here, giving midnight of
        // that day.
        return date != null ? date : parseDate(s);
    }

    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String formatTime(Date date) {
        return format(date, PATTERN_TIME);
    }

    public static String formatDateTime(Date date) {
        // Unlike PATTERN_DATE_TIME, this output drops the seconds.
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 当前时间按pattern格式化
     */
    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls across month and year ends, so adding 1 to the last day of a month
        // gives the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date subtractDays(Date date, int days) {
        return addDays(date, -days);
    }

    public static Date minusDays(Date date, int days) {
        return subtractDays(date, days);
    }

    /**
     * Midnight of the date's day in the default zone, as epoch milliseconds.
     */
    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 两个日期相差的天数(end在start之前时为正)
     */
    public static int daysBetween(Date end, Date start) {
        // Rounding instead of truncating absorbs 23- or 25-hour days at daylight-saving shifts;
        // end two midnights after start gives 2, and end before start gives a negative count.
        return (int) Math.round((dayStart(end) - dayStart(start)) / (double) DAY);
    }

    /**
     * start到end之间的每一天(含首尾)
     */
    public static List<Date> getDatesBetween(Date start, Date end) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starting at start's midnight and stopping after end's midnight includes both end days
        // whatever their time of day; start after end yields an empty list.
        calendar.setTimeInMillis(dayStart(start));
        long last = dayStart(end);
        while (calendar.getTimeInMillis() <= last) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 日期中的日(1-31)
     */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 服务端时间转毫秒,解析失败返回0
     */
    public static long toMillis(String str) {
        Date date = parseDateTime(str);
        return date == null ? 0 : date.getTime();
    }

    public static long parseToMillis(String str) {
        return toMillis(str);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 相对时间:刚刚、N分钟前、N小时前、N天前(30天内),更早的显示日期
     */
    public static String getRelativeTime(long time) {
        // A future time gives a negative diff and lands on "刚刚"; e.g. a diff of 150 minutes is at
        // least HOUR but under DAY, and 150/60 truncates to "2小时前".
        long diff = currentTime() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // From 30 days back on, the plain date is shown instead.
        return formatDate(new Date(time));
    }
}

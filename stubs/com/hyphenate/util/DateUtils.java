// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: its relative time stamp of a message.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Today "上午 10:05", yesterday "昨天上午 10:05", else "6月1日上午 10:05" (English: "hh:mm aa" forms). */
    public static String getTimestampString(Date date) {
        boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String pattern;
        if (!then.before(day)) {
            pattern = zh ? "aa hh:mm" : "hh:mm aa";
        } else {
            day.add(Calendar.DAY_OF_MONTH, -1);
            if (!then.before(day)) pattern = zh ? "昨天aa hh:mm" : "'Yesterday' hh:mm aa";
            else pattern = zh ? "M月d日aa hh:mm" : "MMM dd hh:mm aa";
        }
        return new SimpleDateFormat(pattern, zh ? Locale.CHINESE : Locale.ENGLISH).format(date);
    }
}

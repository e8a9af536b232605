package ru.zalleno.droper.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.zalleno.droper.pro.R;

/**
 * Formatters are built per call with the default locale. SimpleDateFormat holds mutable state and
 * reads the locale only at construction.
 */
public class DateUtils {

    private static final SimpleDateFormat dayMonthFormat
            = new SimpleDateFormat("d MMM", Locale.getDefault());

    public static long now(){
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Values 0–9 get one leading zero: 7 gives "07", 12 gives "12".
     */
    public static String padTwoDigits(int i) {
        return (i < 10 ? "0" + i : String.valueOf(i));
    }

    public static String formatFullDate(long due) {

        Date dateTime = new Date(due);
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("E", Locale.getDefault());

        return dayFormat.format(dateTime)
                + " " + AppInfo.capitalize(monthFormat.format(dateTime))
                + ", " + AppInfo.capitalize(yearFormat.format(dateTime));
    }

    public static String format(long timestamp, String pattern) {
        Date dateTime = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(dateTime);
    }

    /**
     * A due time on the same calendar day shows only the time after the localized today string,
     * e.g. "Today - 09:05". Other days add the day, month and day of the week.
     */
    public static String formatDueTime(Context context, long due) {

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(due);

        if (isToday(today)) {
            return context.getString(R.string.today) + " - " + format(due, "HH:mm");
        }else {
            Date dateTime = new Date(due);

            return  formatDate(dateTime, "d")
                    + " " + AppInfo.capitalize(formatDate(dateTime, "MMM"))
                    + " " + AppInfo.capitalize(formatDate(dateTime, "E"))
                    + " - " + formatDate(dateTime, "HH:mm");
        }
    }

    /**
     * Splits |end - start| into 365-day years, 30-day months, days, hours, minutes and seconds,
     * and skips units that are zero. Example: 90,062,000 ms gives 1 day, 1 hour, 1 minute, 2
     * seconds.
     */
    public static String formatDuration(Context context, long start, long end){

        StringBuilder duration = new StringBuilder();
        long diff = Math.abs(end - start);

        // The int product 1000*60*60*24 is 86,400,000 and fits in an int. The trailing L makes the
        // final multiply long, so moving the L or enlarging the int part can overflow.
        final long oneYear = 1000 * 60 * 60 * 24 * 365L;
        final long oneMonth = 1000 * 60 * 60 * 24 * 30L;
        final long oneDay = 1000 * 60 * 60 * 24L;
        final long oneHour = 1000 * 60 * 60L;
        final long oneMinute = 1000 * 60L;
        final long oneSecond = 1000L;

        if(diff > oneYear) {
            long years = diff / oneYear;

            duration.append(" " + years);
            duration.append(context.getString(R.string.year_short));
            diff -= years * oneYear;
        }

        if(diff > oneMonth) {
            long months = diff / oneMonth;

            duration.append(" " + months);
            duration.append(context.getString(R.string.month_short));
            diff -= months * oneMonth;
        }

        if(diff > oneDay) {
            long days = diff / oneDay;

            duration.append(" " + days);
            duration.append(context.getString(R.string.day_short));
            diff -= days * oneDay;
        }

        if(diff > oneHour){
            long hours = diff / oneHour;

            duration.append(" " + hours);
            duration.append(context.getString(R.string.hour_short));
            diff -= hours * oneHour;
        }

        if(diff > oneMinute) {
            long minutes = diff / oneMinute;

            duration.append(" " + minutes);
            duration.append(context.getString(R.string.min_short));
            diff -= minutes * oneMinute;
        }

        // A remainder of one second or less is dropped.
        if(diff > oneSecond) {
            long seconds = diff / oneSecond;

            duration.append(" " + seconds);
            duration.append(context.getString(R.string.seconds_short));
        }

        // An empty result means the difference was at most one second, which is shown as one
        // second.
        if (duration.length() == 0) {
            duration.append(" 1" + context.getString(R.string.seconds_short));
        }

        // diff is absolute, so the sign is restored here.
        if (end < start) {
            duration.insert(0, "-");
        }

        return duration.toString().trim();
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Compares year, month and day in the default time zone and ignores the time of day.
     */
    public static boolean isToday(Calendar cal) {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDayMonth(long alarm) {
        Date dateTime = new Date(alarm);
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

        return dayFormat.format(dateTime)
                + " " + AppInfo.capitalize(monthFormat.format(dateTime));
    }

    /**
     * add rolls over month and year ends, so on 31 December tomorrow is 1 January of the next
     * year.
     */
    public static boolean isTomorrow(Calendar cal) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        return cal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The test is strictly after, so an alarm equal to now is not past. The unset value -1 always
     * counts as past.
     */
    public static boolean isPast(long alarm) {
        return now() > alarm;
    }
}

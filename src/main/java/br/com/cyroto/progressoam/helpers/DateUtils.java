package br.com.cyroto.progressoam.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and compares them; timestamps are in milliseconds.
 */
public class DateUtils {

    /**
     * A "dd/MM/yyyy" date (a promotion's endingDate) at the start of its day; null if it does not
     * parse.
     */
    public static Date formatString(String date) {
        try {
            // Parsed in the default locale and time zone, so midnight is local midnight.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Today at the start of its day, so that it equals formatString of today's date.
     */
    public static Date getToday() {
        // Formatting and parsing again drops the time of day: today 14:30 becomes today 00:00.
        return formatString(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
    }

    /**
     * An RSS pubDate ("Tue, 10 Jun 2025 09:30:00 GMT") as the time passed since then, e.g. "Há 2
     * horas"; a text that is not such a date comes back as it is.
     */
    public static String formatPassTime(String date) {
        try {
            // Locale.US, so English day and month names parse whatever the device's language.
            Date pubDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(date);
            return android.text.format.DateUtils.getRelativeTimeSpanString(pubDate.getTime()).toString();
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String formatTimeStamp(long timestamp) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(toDate(timestamp));
    }

    public static Date toDate(long timestamp) {
        return new Date(timestamp);
    }

    /**
     * A play position as "mm:ss".
     */
    public static String milliSecondsToTimer(int millis) {
        // 125000 ms gives "02:05"; minutes do not wrap into hours, so 3723000 ms gives "62:03".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    /**
     * A moment in milliseconds as the listener reads it, e.g. "21/03/2025 às 07:45".
     */
    public static String longToDate(long millis) {
        // pt-BR is fixed for the "às" text; the time is shown in the default time zone.
        return new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", new Locale("pt", "BR")).format(new Date(millis));
    }
}

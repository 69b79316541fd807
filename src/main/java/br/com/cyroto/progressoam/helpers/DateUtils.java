package br.com.cyroto.progressoam.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and compares them.
 */
public class DateUtils {

    /**
     * A "dd/MM/yyyy" date (a promotion's endingDate) at the start of its day; null if it does not
     * parse.
     */
    public static Date formatString(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Today at the start of its day, so that it equals formatString of today's date.
     */
    public static Date getToday() {
        return formatString(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
    }
}

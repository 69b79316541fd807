package br.com.cyroto.progressoam.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the screens.
 */
public class DateUtils {

    /**
     * A moment in milliseconds as the listener reads it, e.g. "21/03/2025 às 07:45".
     */
    public static String longToDate(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", new Locale("pt", "BR")).format(new Date(millis));
    }
}

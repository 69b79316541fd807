/*
 * Static helpers for screens and services: checking text input, normalising null strings, finding
 * a map key by its value, detecting a running service and trimming exception messages. It also
 * looks up font icon strings by resource name, toggles auto-rotation and checks connectivity. The
 * three showShare overloads read a Settings object that Sessao stores as JSON under "SETTINGS".
 * Each builds a message with the Android and iOS links and sends it to the private share method,
 * which opens the system chooser.
 */
package br.com.cyroto.progressoam.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.models.programs.Programa;
import br.com.cyroto.progressoam.models.promotion.Promotion;
import br.com.cyroto.progressoam.models.radio.Settings;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Map;
import java.util.Objects;

public class Utils {

    public static boolean isEmpty(TextInputEditText etText) {
        // Input made only of whitespace counts as empty, because it is trimmed before its length
        // is checked.
        return etText.getText().toString().trim().length() == 0;
    }

    public static String handleNull(String string) {
        // Both null and "" give "", so the net effect is that null becomes an empty string.
        return string == null || string.isEmpty() ? "" : string;
    }

    /**
     * A linear scan that returns the first matching key in the map's iteration order, or null when
     * no entry matches. Objects.equals lets null be searched for as a value.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) DefaultApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Passing Integer.MAX_VALUE asks for every running service, and each one is matched by its
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            if(serviceClass.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;

    }

    public static String formatException(Exception e) {
        Log.e("App Error", e.toString());
        Log.getStackTraceString(e);
        String msg = e.getMessage();
        if (msg == null || msg.length() == 0) {
            msg = "Internal Error";
        } else {
            // Only the text before the first "(" is kept, so "Timeout (code 5)" becomes "Timeout
            // ". A message that starts with "(" becomes an empty string.
            msg = msg.split("\\(")[0];
            if (msg != null && msg.length() > 0)
                return msg;
        }

        return msg;
    }

    public static String getFontAwesome(Context contexto, String fontAwesome) {

        String package_name = contexto.getPackageName();
        // The same fallback string is returned when the name is null or when getIdentifier finds
        // no string resource with that name and returns 0.
        if (fontAwesome == null ) return "&#xf0f3;";
        final int resId_fontAwesome = contexto.getResources().getIdentifier(fontAwesome, "string", package_name);
        if (resId_fontAwesome == 0) return "&#xf0f3;";
        return contexto.getString(resId_fontAwesome);
    }

    public static void showShare(Context context, Sessao sessao, Promotion promotion) {
        // Settings must have been saved under "SETTINGS" earlier, because getObject returns null
        // when the key is absent.
        Settings settings = sessao.getObject("SETTINGS", Settings.class);
        String texto = "No dia "+promotion.getEndingDate()+" encerrará a promoção " + promotion.getName() + ", venha participar comigo, baixe já o aplicativo " +
                context.getResources().getString(R.string.app_name) + ":\nVersão Android: " + settings.getLinkAndroid() +
                "\nVersão iOS: " + settings.getLinkIos();
        share(context, texto);
    }

    public static void showShare(Context context, Sessao sessao, Programa programa) {
        Settings settings = sessao.getObject("SETTINGS", Settings.class);
        String texto = "Acompanhe " + programa.getName() + " às "+ programa.getHour()+
                ".\nVersão Android: " + settings.getLinkAndroid() +
                "\nVersão iOS: " + settings.getLinkIos();
        share(context, texto);
    }

    public static void showShare(Context context, Sessao sessao) {
        Settings settings = sessao.getObject("SETTINGS", Settings.class);
        String texto = "Baixe já o aplicativo " + context.getString(R.string.app_name) + " da sua rádio favorita:\nVersão Android: " + settings.getLinkAndroid() + "\nVersão iOS: " + settings.getLinkIos();
        share(context, texto);
    }

    private static void share(Context context, String texto){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        intent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(intent, "Compartilhar no:");
        // The flag goes on the chooser intent because that is the intent actually started, which
        // lets a context that is not an activity launch it.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        // Writes the global system setting, not one for this app: 1 turns accelerometer rotation
        // on and 0 locks it. Android requires write-settings permission for this call.
        android.provider.Settings.System.putInt(
                context.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION,
                enabled ? 1 : 0
        );
    }

    public static boolean internetIsConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected here.
        boolean isConnected = (networkInfo != null &&
                networkInfo.isConnectedOrConnecting());
        // The toast is a side effect shown on every failed check, so callers that test
        // connectivity often will show it often.
        if (!isConnected)
            Toast.makeText(context, context.getString(R.string.erro_internet), Toast.LENGTH_LONG).show();
        return isConnected;
    }
}

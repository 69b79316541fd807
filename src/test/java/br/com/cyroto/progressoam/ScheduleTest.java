/*
 * Drives the radio's program schedule through Robolectric: an outer pager with a programs tab and
 * a favourites tab, each holding a pager of per-day lists. Tests edit the server's JSON under its
 * lock, open the main activity and switch to the schedule with the bottom navigation. They reach a
 * day's RecyclerView through nested child fragment managers, picked by the tipo_favorito and dia
 * arguments. The tests check row order and icons, favourites written back to the server, alarms
 * held by the shadow AlarmManager, the notification posted when one fires, and the share intent.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.openMain;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.alarm.AlarmReceiver;
import br.com.cyroto.progressoam.helpers.alarm.AlarmService;
import br.com.cyroto.progressoam.views.DialogModal;
import br.com.cyroto.progressoam.views.DialogOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The program schedule, its favourites, reminders and sharing, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScheduleTest extends FreshDevice {
    /**
     * Day keys used as the dia argument, indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1)
     * maps to index 0 and Saturday (7) to index 6.
     */
    private static final String[] DAYS = {"domingo", "segunda", "terca", "quarta", "quinta", "sexta", "sabado"};
    private static final String EMAIL = "ana@example.com";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance from the clock; a Wednesday gives DAY_OF_WEEK 4, index 3,
     * "quarta".
     */
    private final String today = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];

    /** The app's dialogs are singletons that ignore a new dialog while one shows: none is left open. */
    @Before
    @After
    public void closeDialogs() {
        // Runs as both setup and teardown, and tests also call it mid-way before tapping something
        // that shows another dialog.
        DialogModal.getInstance().dismiss();
        DialogOptions.getInstance().dismiss();
    }

    /** Opens the schedule from the bottom navigation. */
    private static MainActivity openSchedule(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.programacaoFragment);
        // Returns without waiting; callers wait for the content they need.
        return main;
    }

    /** Opens the schedule from the radio's screen and waits until both tabs show today's page. */
    private MainActivity openToday() {
        return openToday(openMain());
    }

    private MainActivity openToday(MainActivity main) {
        openSchedule(main);
        waitForToday(main);
        return main;
    }

    private void waitForToday(MainActivity main) {
        // Both outer tabs must have today's page built, because tests switch between them and read
        // either list.
        waitUntil(() -> list(main, 0, today) != null && list(main, 1, today) != null);
    }

    private static ProgramacaoFragment schedule(MainActivity main) {
        Fragment navHost = main.getSupportFragmentManager().findFragmentById(R.id.containerForFragment);
        Fragment shown = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // Null while another destination, such as login, is primary, which list() treats as not
        // ready.
        return shown instanceof ProgramacaoFragment ? (ProgramacaoFragment) shown : null;
    }

    /** The outer tab's (0 programs, 1 favourites) fragment, or null before the pager adds it. */
    private static Fragment tab(MainActivity main, int tab) {
        // Matches by the tipo_favorito flag: true selects the favourites tab (1), false the
        // programs tab (0).
        return schedule(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getBoolean("tipo_favorito") == (tab == 1)).findFirst().orElse(null);
    }

    /** The list of one day of an outer tab, once that day's page is on screen (else null). */
    private static RecyclerView list(MainActivity main, int tab, String day) {
        // Returning null here, instead of failing, lets waitUntil keep polling while navigation or
        // the pager is still building.
        if (schedule(main) == null || tab(main, tab) == null) {
            return null;
        }
        for (Fragment f : tab(main, tab).getChildFragmentManager().getFragments()) {
            // The day pager may hold pages that are detached or have no view yet; only an attached
            // page with a view counts.
            if (f instanceof ProgramacaoDiaFragment && day.equals(f.getArguments().getString("dia"))
                    && f.getView() != null && !f.isDetached()) {
                return f.getView().findViewById(R.id.lista_recycler);
            }
        }
        return null;
    }

    private static TabLayout dayTabs(MainActivity main, int tab) {
        return tab(main, tab).getView().findViewById(R.id.tabs);
    }

    private static void showDay(MainActivity main, int tab, int index, String day) {
        // index is the day tab's position, which starts on Monday, while day is the dia key, so
        // callers pass a matching pair, such as 5 with "sabado".
        dayTabs(main, tab).getTabAt(index).select();
        waitUntil(() -> list(main, tab, day) != null);
    }

    /** Each row as "start name host". */
    private static List<String> rows(RecyclerView list) {
        // Reads attached children instead of adapter positions, so it waits until each item has a
        // child; it relies on the whole list fitting on the configured screen.
        waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A program without a start time gives a row starting with a space, as in " Missa de
            // Domingo …".
            rows.add(text(row, R.id.horaInicioPrograma) + " " + text(row, R.id.nomePrograma) + " " + text(row, R.id.nomeLocutorPrograma));
        }
        return rows;
    }

    private static View row(RecyclerView list, String program) {
        // Called only for its wait, so all rows are laid out before the search.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.nomePrograma).equals(program)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + program);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int button) {
        // Compares icons by the resource id Robolectric records when the drawable is created from
        // a resource.
        return shadowOf(((ImageButton) row.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    /** The title of the dialog on screen, if one with a title shows. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, it is dismissed or it has no title view, so waitUntil(()
        // -> dialogText() != null) can poll for the next titled dialog.
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txt_title);
        return title == null ? null : title.getText().toString();
    }

    private JsonArray favourites() {
        synchronized (server.data()) {
            JsonObject all = server.data().getAsJsonObject("favoritePrograms");
            // A deep copy, so the returned array no longer changes as the app stores more
            // favourites; the keys are the radio id and then the account email.
            return all == null ? new JsonArray() : all.getAsJsonObject("exemplo-am").getAsJsonArray(EMAIL).deepCopy();
        }
    }

    /** Taps the row's bell and picks the option in the minutes dialog. */
    private static void setReminder(View row, String option) {
        row.findViewById(R.id.btnNotificar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup options = dialog.findViewById(R.id.radio_group);
        // Clicks each radio button whose text matches; an unknown option selects nothing, and OK
        // then confirms nothing, as the bell test shows.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
                options.getChildAt(i).performClick();
            }
        }
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private ShadowAlarmManager alarms() {
        // The shadow records scheduled alarms instead of setting them on a device, so tests can
        // list, inspect and fire them.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void theWeekShowsEachDaysProgramsByStartTimeWithTheirHostsAndTodaySelected() {
        synchronized (server.data()) {
            // Blanks the start time of the entry at index 4, which the Sunday list then shows
            // last.
            server.data().getAsJsonObject("programs").getAsJsonArray("exemplo-am").get(4).getAsJsonObject().addProperty("startTime", "");
        }
        MainActivity main = openToday();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Programação", tabs.getTabAt(0).getText().toString());
        assertEquals("Favoritos", tabs.getTabAt(1).getText().toString());
        TabLayout days = dayTabs(main, 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < days.getTabCount(); i++) {
            titles.add(days.getTabAt(i).getText().toString());
        }
        // The day tabs start on Monday, while DAY_OF_WEEK starts on Sunday.
        assertEquals(Arrays.asList("Seg", "Ter", "Qua", "Qui", "Sex", "Sáb", "Dom"), titles);
        // Converts DAY_OF_WEEK to the Monday-first position: Sunday 1 gives (1+5)%7 = 6, Monday 2
        // gives 0 and Saturday 7 gives 5.
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, days.getSelectedTabPosition());

        showDay(main, 0, 0, "segunda");
        assertEquals(Arrays.asList("06:00 Bom Dia Cidade Ana Souza", "08:30 Jornal da Manhã João Batista",
                "12:00 Esporte Total Carlos Lima"), rows(list(main, 0, "segunda")));
        showDay(main, 0, 5, "sabado");
        assertEquals(Arrays.asList("08:30 Jornal da Manhã João Batista", "10:00 Sábado Sertanejo Ana Souza",
                "12:00 Esporte Total Carlos Lima"), rows(list(main, 0, "sabado")));
        showDay(main, 0, 6, "domingo");
        // A program with no start time comes after the others.
        assertEquals(Arrays.asList("08:30 Jornal da Manhã João Batista", "12:00 Esporte Total Carlos Lima",
                " Missa de Domingo João Batista"), rows(list(main, 0, "domingo")));
        View row = row(list(main, 0, "domingo"), "Missa de Domingo");
        assertEquals(R.drawable.ic_bell, icon(row, R.id.btnNotificar));
        assertEquals(R.drawable.ic_coracao, icon(row, R.id.btnFavoritar));
        // The host's picture comes from the S3 stand-in in the placeholder's place.
        ImageView host = row.findViewById(R.id.fotoLocutorPrograma);
        // Waits until the host picture replaces the user placeholder drawable.
        waitUntil(() -> shadowOf(host.getDrawable()).getCreatedFromResId() != R.drawable.user);
    }

    @Test
    public void noProgramsOrNoHostsShowThatThereIsNoSchedule() {
        synchronized (server.data()) {
            // An empty program array shows the notice, and the day ViewPager gets no adapter at
            // all.
            server.data().getAsJsonObject("programs").add("exemplo-am", new JsonArray());
        }
        MainActivity main = openSchedule(openMain());
        waitUntil(() -> dialogText() != null);
        assertEquals("Nenhuma programação encontrada", dialogText());
        assertEquals(null, ((ViewPager) tab(main, 0).getView().findViewById(R.id.viewpager)).getAdapter());

        closeDialogs();
        synchronized (server.data()) {
            // The second case removes the programs entry and empties the hosts instead; this lack
            // gives the same notice.
            server.data().getAsJsonObject("programs").remove("exemplo-am");
            server.data().getAsJsonObject("hosts").add("exemplo-am", new JsonArray());
        }
        openSchedule(openMain());
        waitUntil(() -> dialogText() != null);
        assertEquals("Nenhuma programação encontrada", dialogText());
    }

    @Test
    public void theFavouritesTabListsTheListenersFavouritesOfTheDay() {
        synchronized (server.data()) {
            JsonObject byListener = new JsonObject();
            // A favourite marked for every day, so it appears in today's list whichever day the
            // test runs.
            byListener.add(EMAIL, JsonParser.parseString("[{\"id\": 2, \"name\": \"Jornal da Manhã\", \"hostId\": \"joao\","
                    + " \"startTime\": \"08:30\", \"mon\": true, \"tue\": true, \"wed\": true, \"thu\": true, \"fri\": true,"
                    + " \"sat\": true, \"sun\": true, \"host\": {\"id\": \"joao\", \"name\": \"João Batista\", \"picture\": \"joao.jpg\"}}]"));
            JsonObject byRadio = new JsonObject();
            byRadio.add("exemplo-am", byListener);
            server.data().add("favoritePrograms", byRadio);
        }
        MainActivity main = openToday(Accounts.login(EMAIL, "segredo1"));
        RecyclerView programs = list(main, 0, today);
        // The programs tab reflects favourites too: a filled heart for the stored one, an empty
        // heart for the others.
        assertEquals(R.drawable.ic_coracao_filled, icon(row(programs, "Jornal da Manhã"), R.id.btnFavoritar));
        assertEquals(R.drawable.ic_coracao, icon(row(programs, "Esporte Total"), R.id.btnFavoritar));

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Waits until the last dialog shown is no longer showing before reading the favourites
        // list.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitForToday(main);
        RecyclerView favourites = list(main, 1, today);
        assertEquals(Arrays.asList("08:30 Jornal da Manhã João Batista"), rows(favourites));
        assertEquals(R.drawable.ic_coracao_filled, icon(favourites.getChildAt(0), R.id.btnFavoritar));
    }

    @Test
    public void theHeartFavouritesAndUnfavouritesAProgram() {
        MainActivity main = openToday(Accounts.login(EMAIL, "segredo1"));
        View row = row(list(main, 0, today), "Esporte Total");
        View heart = row.findViewById(R.id.btnFavoritar);

        heart.performClick();
        // The test takes the heart being visible again as the end of the favourite request, then
        // reads the stored array.
        waitUntil(() -> heart.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_coracao_filled, icon(row, R.id.btnFavoritar));
        JsonArray favourites = favourites();
        assertEquals(1, favourites.size());
        // Id 3 is the program shown as "Esporte Total"; its host object is stored with the
        // favourite.
        assertEquals(3, favourites.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("Carlos Lima", favourites.get(0).getAsJsonObject().getAsJsonObject("host").get("name").getAsString());
        synchronized (server.data()) {
            // Favouriting also stores the listener under radioListeners, with a name and the radio
            // id.
            JsonObject listener = server.data().getAsJsonObject("radioListeners").getAsJsonObject("exemplo-am").getAsJsonObject(EMAIL);
            assertEquals("Ana Souza", listener.get("name").getAsString());
            assertEquals("exemplo-am", listener.get("radioId").getAsString());
        }

        heart.performClick();
        waitUntil(() -> heart.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_coracao, icon(row, R.id.btnFavoritar));
        // Tapping the filled heart removes the entry, leaving an empty array.
        assertEquals(0, favourites().size());
    }

    @Test
    public void withoutALoginTheHeartLeadsToLoginAndThereAreNoFavourites() {
        MainActivity main = openToday();
        // Without a login, the favourites tab is empty.
        assertEquals(0, list(main, 1, today).getAdapter().getItemCount());

        row(list(main, 0, today), "Esporte Total").findViewById(R.id.btnFavoritar).performClick();
        assertEquals("Você precisa estar logado para favoritar um programa. Deseja fazer Login?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Drains the main looper so the navigation to login completes before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.loginFragment, Navigation.findNavController(main, R.id.containerForFragment).getCurrentDestination().getId());
        assertEquals(0, favourites().size());
    }

    @Test
    public void afterTheLoginThatTheHeartAskedForTheScheduleStoresAndShowsTheFavourite() {
        MainActivity main = openToday();
        row(list(main, 0, today), "Esporte Total").findViewById(R.id.btnFavoritar).performClick();
        Accounts.ok();
        Accounts.login(main, EMAIL, "segredo1");
        // Two back presses bring the activity from the login flow back to the schedule.
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getOnBackPressedDispatcher().onBackPressed();
        waitForToday(main);
        View heart = row(list(main, 0, today), "Esporte Total").findViewById(R.id.btnFavoritar);
        heart.performClick();
        // Waits for both the stored favourite and the visible heart before switching tabs.
        waitUntil(() -> favourites().size() == 1 && heart.getVisibility() == View.VISIBLE);

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitForToday(main);
        assertEquals(Arrays.asList("12:00 Esporte Total Carlos Lima"), rows(list(main, 1, today)));

        // Shown again, the schedule fills the heart.
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Leaving for promotions and coming back rebuilds the schedule, which must fill the heart
        // from the stored favourites.
        tabs.setSelectedItemId(R.id.promocoesPagerFragment);
        tabs.setSelectedItemId(R.id.programacaoFragment);
        waitForToday(main);
        assertEquals(R.drawable.ic_coracao_filled, icon(row(list(main, 0, today), "Esporte Total"), R.id.btnFavoritar));
    }

    @Test
    public void theBellSetsAWeeklyAlarmTheChosenMinutesBeforeTheProgram() {
        // Taken before opening, so that a 12:00 already past when the test starts is expected next
        // week.
        long before = System.currentTimeMillis();
        MainActivity main = openToday();
        View row = row(list(main, 0, today), "Esporte Total");

        row.findViewById(R.id.btnNotificar).performClick();
        assertEquals("Com quantos minutos antes quer ser notificado?", dialogText());
        RadioGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            texts.add(((TextView) options.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("5 minutos antes", "15 minutos antes", "30 minutos antes", "1 hora antes"), texts);
        closeDialogs();

        setReminder(row, "15 minutos antes");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 12);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Mirrors the expected rule: today's 12:00, or a week later if it has passed, minus 15
        // minutes; at 13:00 this gives next week's 11:45.
        if (start.getTimeInMillis() < before) {
            start.add(Calendar.DATE, 7);
        }
        long expected = start.getTimeInMillis() - 15 * 60 * 1000;
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A weekly repeat, seven times INTERVAL_DAY.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
        // Allows up to one second after the expected time, for the moments between the app's clock
        // read and this one.
        assertTrue(alarm.triggerAtTime - expected >= 0 && alarm.triggerAtTime - expected < 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("O programa Esporte Total que você marcou um lembrete começa às 12:00.", fired.getStringExtra("message"));

        assertEquals("Alarme configurado e ativado para:\n "
                + new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm").format(expected), dialogText());
        assertEquals(R.drawable.ic_bell_filled, icon(row, R.id.btnNotificar));
        // The session list keys a reminder by program id followed by the day key, such as
        // "3quarta".
        assertEquals(Arrays.asList("3" + today), new Sessao(app).getListString("programasNotificar"));

        // Shown again for another program, the dialog confirms nothing until an option is picked.
        closeDialogs();
        row(list(main, 0, today), "Jornal da Manhã").findViewById(R.id.btnNotificar).performClick();
        // Confirming without picking an option leaves the question showing and schedules no second
        // alarm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("Com quantos minutos antes quer ser notificado?", dialogText());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void aFilledBellShownAgainCancelsThatProgramsReminderOnly() {
        MainActivity main = openToday();
        setReminder(row(list(main, 0, today), "Esporte Total"), "5 minutos antes");
        closeDialogs();
        // Checks that the second program's bell is empty before its reminder is set, so the filled
        // state seen later is its own.
        assertEquals(R.drawable.ic_bell, icon(row(list(main, 0, today), "Jornal da Manhã"), R.id.btnNotificar));
        setReminder(row(list(main, 0, today), "Jornal da Manhã"), "5 minutos antes");
        assertEquals(2, alarms().getScheduledAlarms().size());
        closeDialogs();

        // A fresh activity rebuilds the rows from stored state, and both bells come back filled.
        MainActivity again = openToday();
        View row = row(list(again, 0, today), "Esporte Total");
        assertEquals(R.drawable.ic_bell_filled, icon(row, R.id.btnNotificar));
        assertEquals(R.drawable.ic_bell_filled, icon(row(list(again, 0, today), "Jornal da Manhã"), R.id.btnNotificar));

        // A click on a filled bell cancels without a dialog: only that program's alarm and session
        // entry go, leaving the other program's alarm and "2" plus the day key.
        row.findViewById(R.id.btnNotificar).performClick();
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals("O programa Jornal da Manhã que você marcou um lembrete começa às 08:30.",
                shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("message"));
        assertEquals(R.drawable.ic_bell, icon(row, R.id.btnNotificar));
        // The bell's tag returns to "notificar" along with the empty icon.
        assertEquals("notificar", row.findViewById(R.id.btnNotificar).getTag());
        assertEquals(Arrays.asList("2" + today), new Sessao(app).getListString("programasNotificar"));
    }

    @Test
    public void aFiredReminderPostsTheAlarmNotification() {
        MainActivity main = openToday();
        setReminder(row(list(main, 0, today), "Jornal da Manhã"), "30 minutos antes");

        // Firing delivers to AlarmReceiver, which starts AlarmService; the started service is not
        // run on its own here, so the test builds it and handles the intent directly.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(AlarmService.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildIntentService(AlarmService.class, started[0]).create().handleIntent();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification by the fixed id it is posted under.
        Notification notification = shadowOf(manager).getNotification(2008);
        assertEquals("O programa Jornal da Manhã que você marcou um lembrete começa às 08:30.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Rádio Exemplo AM", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("alarm_channel_id", notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theShareButtonSharesTheProgramWithTheAppLinks() {
        MainActivity main = openToday();
        row(list(main, 0, today), "Esporte Total").findViewById(R.id.btnCompartilhar).performClick();

        // Sharing goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the program
        // name, its time and the app links.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartilhar no:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Acompanhe Esporte Total às 12:00.\nVersão Android: https://example.com/apps/exemplo-am/android"
                + "\nVersão iOS: https://example.com/apps/exemplo-am/ios", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Drives the promotions screens through Robolectric. Each test edits the server's JSON first, then
 * checks what the screens show and what the server stores afterwards. A test opens the main
 * activity and switches to the promotions destination with the bottom navigation. It then reaches
 * rows through helpers that find the pager's tab fragment by its promo_status argument. The
 * helpers poll with waitUntil instead of assuming a frame is laid out, and every read or edit of
 * server.data() holds that object's monitor.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.openMain;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.navigation.Navigation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.promos.PromocoesPagerFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The promotions, current and ended, a promotion's page and taking part. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends FreshDevice {
    /**
     * Title of the first promotion in the data, expected as the first row of the current tab and
     * as the page opened by most tests.
     */
    private static final String SHOW = "Ingressos para o show de aniversário";
    /**
     * Title expected as the only row of the ended tab.
     */
    private static final String NATAL = "Cesta de Natal";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The promotions array for the radio id used throughout; callers that change it hold the lock
     * on server.data() around the call.
     */
    private JsonArray promotions() {
        return server.data().getAsJsonObject("promotions").getAsJsonArray("exemplo-am");
    }

    /**
     * Locks the same object as the tests' edits, so the read does not interleave with them.
     */
    private JsonArray participants() {
        synchronized (server.data()) {
            JsonObject all = server.data().getAsJsonObject("participants");
            // The participants object is absent until something is stored, so an empty array
            // stands for no participants; once it exists, its nested keys are assumed present.
            return all == null ? new JsonArray() : all.getAsJsonObject("exemplo-am").getAsJsonArray("1700000000000");
        }
    }

    private MainActivity openPromotions() {
        return openPromotions(openMain());
    }

    /** From the radio's screen to the promotions through the bottom navigation. */
    private MainActivity openPromotions(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.promocoesPagerFragment);
        // Navigation completes later than the selection call, so this waits for both the pager
        // fragment and its created view before any lookup into it.
        waitUntil(() -> current(main) instanceof PromocoesPagerFragment && current(main).getView() != null);
        return main;
    }

    private static Fragment current(MainActivity main) {
        // The nav host's primary navigation fragment is whichever destination is showing, so this
        // returns the pager, a promotion's page or the login screen depending on where the test
        // is.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.containerForFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of the tab whose status is given ("vigentes" or "encerradas"). */
    private static RecyclerView tab(MainActivity main, String status) {
        // The tab fragments are told apart only by their promo_status argument, and a tab whose
        // view is not yet created is skipped; null means not ready, and callers wait on it.
        for (Fragment f : current(main).getChildFragmentManager().getFragments()) {
            if (status.equals(f.requireArguments().getString("promo_status")) && f.getView() != null) {
                return f.getView().findViewById(R.id.lista_recycler);
            }
        }
        return null;
    }

    /** Waits for the tab to hold that many rows and returns their titles, scrolling to each. */
    private static List<String> rows(MainActivity main, String status, int count) {
        // Waits for the exact count, so an extra or missing row keeps the wait going instead of
        // failing later on an index.
        waitUntil(() -> tab(main, status) != null && tab(main, status).getAdapter().getItemCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(text(row(main, status, i), R.id.txt_title));
        }
        return titles;
    }

    private static View row(MainActivity main, String status, int position) {
        // RecyclerView binds only rows near the viewport, so each position is scrolled to and its
        // holder waited for before it is read.
        tab(main, status).scrollToPosition(position);
        waitUntil(() -> tab(main, status).findViewHolderForAdapterPosition(position) != null);
        return tab(main, status).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab's first row, which shows that title, and waits for the promotion's page. */
    private static View openPromotion(MainActivity main, String status, String title) {
        waitUntil(() -> tab(main, status) != null && tab(main, status).getAdapter().getItemCount() > 0);
        View first = row(main, status, 0);
        // Fails if the first row has another title, so the test cannot silently open a different
        // promotion.
        assertEquals(title, text(first, R.id.txt_title));
        first.performClick();
        // The page is recognised by its participate button, because the nav host already has a
        // view while the pager is still shown.
        waitUntil(() -> current(main).getView() != null && current(main).getView().findViewById(R.id.btn_participar) != null);
        return current(main).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Takes the last dialog shown and asserts it is still showing, so a dismissed earlier
        // dialog cannot pass the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void promotionsAreSplitIntoCurrentAndEndedByTheirEndingDate() {
        // One more promotion that ends today: still current.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        synchronized (server.data()) {
            promotions().add(JsonParser.parseString("{\"timestamp\": 1800000000000, \"name\": \"Termina hoje\", \"image\": \"\","
                    + " \"drawDate\": \"" + today + "\", \"endingDate\": \"" + today + "\", \"linkYoutube\": \"\", \"linkRegulation\": \"\"}"));
        }
        MainActivity main = openPromotions();

        assertEquals(app.getString(R.string.promos), ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        // Order matters here: the data's first entry is listed before the added one.
        assertEquals(List.of(SHOW, "Termina hoje"), rows(main, "vigentes", 2));
        assertEquals(List.of(NATAL), rows(main, "encerradas", 1));
        View row = row(main, "vigentes", 0);
        assertEquals("05/01/2099", text(row, R.id.txt_inicio));
        assertEquals("31/12/2098", text(row, R.id.txt_fim));

        row.findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser; the send intent with the text sits inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("31/12/2098 encerrará a promoção " + SHOW));
    }

    @Test
    public void aLoggedInListenerTakesPartAndStaysParticipating() {
        // Logs in first, so taking part is allowed without the login question.
        MainActivity main = openPromotions(Accounts.login("ana@example.com", "segredo1"));
        View page = openPromotion(main, "vigentes", SHOW);

        assertEquals(SHOW, text(page, R.id.txt_title));
        assertEquals("05/01/2099", text(page, R.id.txt_inicio));
        assertEquals("31/12/2098", text(page, R.id.txt_fim));
        // The prize heading is visible because this promotion has prizes, and two of them are
        // expected.
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_premios).getVisibility());
        RecyclerView prizes = page.findViewById(R.id.rv_premios);
        assertEquals(2, prizes.getAdapter().getItemCount());
        waitUntil(() -> prizes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Par de ingressos", text(prizes.findViewHolderForAdapterPosition(0).itemView, R.id.txt_title));
        ImageView image = page.findViewById(R.id.promo_img);
        // Images load asynchronously, so the test waits for the promotion image and for the second
        // prize row's image to be set.
        waitUntil(() -> image.getDrawable() != null && prizes.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.premio_img)).getDrawable() != null);

        page.findViewById(R.id.btn_youtube).performClick();
        // The video button opens a dialog whose WebView loads the link; the dialog's other button
        // hands the same link to an outside activity as the intent data.
        assertEquals("Video", dialogText());
        WebView video = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals("https://www.youtube.com/watch?v=show-aniversario", shadowOf(video).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_youtube).performClick();
        assertEquals("https://www.youtube.com/watch?v=show-aniversario", shadowOf(main).getNextStartedActivity().getDataString());

        page.findViewById(R.id.btn_regulamento).performClick();
        assertEquals("Regulamento", dialogText());
        WebView regulation = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals("https://example.com/exemplo-am/promocoes/show/regulamento", shadowOf(regulation).getLastLoadedUrl());
        // The regulation dialog is closed before the participate button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fechar).performClick();

        Button participar = page.findViewById(R.id.btn_participar);
        assertEquals("Participar", participar.getText().toString());
        participar.performClick();
        // The button turns disabled once participation goes through, and waiting for that gives
        // the request time to store the entry read below.
        waitUntil(() -> !participar.isEnabled());
        assertEquals("Participando", participar.getText().toString());
        // The stored entry carries fields from the logged-in account's profile (email, family
        // name, postal code) plus the radio id.
        JsonObject stored = participants().get(0).getAsJsonObject();
        assertEquals("ana@example.com", stored.get("email").getAsString());
        assertEquals("Souza", stored.get("familyName").getAsString());
        assertEquals("80020-310", stored.get("cep").getAsString());
        assertEquals("exemplo-am", stored.get("radioId").getAsString());

        // Opened again, the page asks the stand-in and shows the listener as taking part.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Reopening the same promotion must load the disabled state from the server without a
        // second write, which the size check of one confirms.
        Button again = openPromotion(main, "vigentes", SHOW).findViewById(R.id.btn_participar);
        waitUntil(() -> !again.isEnabled());
        assertEquals("Participando", again.getText().toString());
        assertEquals(1, participants().size());
    }

    @Test
    public void withoutALoginTakingPartAsksForTheLoginFirst() {
        MainActivity main = openPromotions();
        Button participar = openPromotion(main, "vigentes", SHOW).findViewById(R.id.btn_participar);
        participar.performClick();

        // Without a login, the click only opens the login question and stores nothing.
        assertEquals("Você precisa estar logado para participar de um sorteio. Deseja fazer Login?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_not).performClick();
        waitUntil(() -> true);
        // Declining closes the dialog, leaves the button unchanged and adds no participant.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Participar", participar.getText().toString());
        assertEquals(0, participants().size());

        participar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> true);
        // Accepting moves the nav host to the login destination.
        assertEquals(R.id.loginFragment, Navigation.findNavController(main, R.id.containerForFragment).getCurrentDestination().getId());

        // Back from the login, the page is made again and lists each prize once.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Returning recreates the page's view, and the count of two shows the prizes are not added
        // a second time.
        waitUntil(() -> current(main).getView() != null && current(main).getView().findViewById(R.id.rv_premios) != null);
        assertEquals(2, ((RecyclerView) current(main).getView().findViewById(R.id.rv_premios)).getAdapter().getItemCount());
    }

    @Test
    public void anEndedPromotionOffersNoTakingPart() {
        MainActivity main = openPromotions();
        View page = openPromotion(main, "encerradas", NATAL);

        assertEquals(NATAL, text(page, R.id.txt_title));
        // Ended promotions keep the button in the layout but invisible, not removed.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_participar).getVisibility());
    }

    @Test
    public void noPromotionsShowsTheNoticeAndEmptyTabs() {
        synchronized (server.data()) {
            // Removes index 1 before index 0 so the second removal still hits a valid index; the
            // first test implies the base data holds two entries, so this empties the array.
            promotions().remove(1);
            promotions().remove(0);
        }
        MainActivity main = openPromotions();
        // The notice can appear after the screen opens, so the wait checks its text; the tabs
        // themselves still exist and have no rows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "Nenhuma promoção encontrada".equals(dialogText()));

        assertEquals(0, tab(main, "vigentes").getAdapter().getItemCount());
        assertEquals(0, tab(main, "encerradas").getAdapter().getItemCount());
    }
}

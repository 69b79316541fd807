/*
 * Robolectric tests, run with native graphics, for the wall screen against server data. storePost
 * seeds posts into the radio's JSON array and openWall selects the wall tab. wall waits for the
 * list to reach an exact row count, and row scrolls and idles the main looper to get a bound row.
 * The posting tests log in and go through tapNewPost and newPost to the form. Then send returns
 * the last stored post, and fetchAttachment downloads its upload. Shared state spans tests: the
 * server data, always read under its lock; the PlayerHolder singleton, released after each test;
 * ShadowMediaPlayer media info per source; and the app's granted permissions.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.click;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.ok;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.type;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.adapters.MuralAdapter;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;
import br.com.cyroto.progressoam.fragments.wall.MuralFragment;
import br.com.cyroto.progressoam.fragments.wall.NewPostFragment;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.player.PlayerHolder;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** The wall (reading, paging, audio posts) and posting a text, an image or a recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallTest extends FreshDevice {
    /**
     * The denied result built in tapNewPost has one entry per permission, in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void releasePlayer() {
        // PlayerHolder lives across tests, so the player started in one test would otherwise still
        // exist in the next.
        PlayerHolder.INSTANCE.release();
    }

    /**
     * Creates the array on first use, so counting and appending work for a radio with no posts;
     * callers hold the data lock.
     */
    private JsonArray posts() {
        JsonObject radio = server.data().getAsJsonObject("radios").getAsJsonObject("exemplo-am");
        if (!radio.has("posts")) {
            radio.add("posts", new JsonArray());
        }
        return radio.getAsJsonArray("posts");
    }

    /**
     * The author id is the lower-cased name plus a fixed domain, and the picture is empty; the
     * wall shows these rows newest first, so rows appear in the reverse order of increasing
     * timestamps.
     */
    private void storePost(long timestamp, String name, String type, String content, String attachment) {
        JsonObject post = new JsonObject();
        post.addProperty("timestamp", timestamp);
        post.addProperty("authorId", name.toLowerCase() + "@example.com");
        post.addProperty("authorName", name);
        post.addProperty("authorPicture", "");
        post.addProperty("type", type);
        post.addProperty("content", content);
        post.addProperty("attachment", attachment);
        synchronized (server.data()) {
            posts().add(post);
        }
    }

    private static void openWall(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.muralFragment);
        waitUntil(() -> screen(main) instanceof MuralFragment);
    }

    /**
     * Waits until the adapter holds exactly rows items and row 0 is bound, so a page of a
     * different size keeps it waiting.
     */
    private static RecyclerView wall(MainActivity main, int rows) {
        RecyclerView list = main.findViewById(R.id.lista_recycler);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling the main looper let the list bind the row; an unbound position has
        // no view holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the wall's button and answers the permission request the way the listener does. */
    private void tapNewPost(MainActivity main, boolean allow) {
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        }
        click(main, R.id.plus_btn_floating);
        shadowOf(Looper.getMainLooper()).idle();
        if (!allow) {
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From the wall: the new-post button, the choice of type, and the form. */
    private void newPost(MainActivity main, int choice) {
        tapNewPost(main, true);
        // choice is the id of a button in the latest dialog, the one offering the post types.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitUntil(() -> screen(main) instanceof NewPostFragment);
    }

    private static void noPosts() {
        // An empty wall shows this dialog, and it must be dismissed before anything else can be
        // tapped.
        assertEquals("Nenhum post encontrado", modal());
        ok();
    }

    /** Sends the form, waits for the success message and goes back to the wall. */
    private JsonObject send(MainActivity main) {
        // The success dialog must be answered before the app goes back to the wall; the post it
        // returns is the last one in the array, the one just sent.
        click(main, R.id.btn_enviar);
        assertEquals("Publicação criada com sucesso.", modal());
        ok();
        // Back on the wall, it asks for the first page again.
        waitUntil(() -> screen(main) instanceof MuralFragment);
        synchronized (server.data()) {
            return posts().get(posts().size() - 1).getAsJsonObject();
        }
    }

    /** The attachment is an object the S3 stand-in holds under the radio's wall folder, served at that link. */
    private static byte[] fetchAttachment(JsonObject post, String extension) throws Exception {
        String url = post.get("attachment").getAsString();
        // The address must be the endpoint, the radio's wall folder, a run of digits, then the
        // extension with its dot escaped for the regex, e.g. .jpg matches only a literal .jpg
        // ending.
        assertTrue(url, url.matches(System.getProperty("s3.endpoint") + "/radiocontrole/radios/exemplo-am/wall/\\d+\\" + extension));
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theWallShowsPostsNewestFirstPagesByLastKeyAndPlaysAudioPausingTheLivePlayer() {
        String files = server.url().replace("/prod", "/files");
        long day = 86_400_000L;
        long first = 1_718_000_000_000L;
        // This gives POSTS_PAGE + 1 posts, one more than a page; with a page of ten the rows run:
        // the 11-day audio, the image, the 9-day audio, then Recado 7 down to Recado 1 at row 9,
        // and Recado 0 is left for the next page.
        for (int i = 0; i < StandInServer.POSTS_PAGE - 2; i++) {
            storePost(first + i * day, "Bia", "text", "Recado " + i, "");
        }
        storePost(first + 9 * day, "Eli", "audio", "", files + "/aviso.wav");
        storePost(first + 10 * day, "Caio", "image", "Foto da feira", files + "/feira.png");
        storePost(first + 11 * day, "Duda", "audio", "", files + "/recado.wav");
        // Each audio source needs registered info: 120000 ms long and 500 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "/recado.wav"), new ShadowMediaPlayer.MediaInfo(120_000, 500));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "/aviso.wav"), new ShadowMediaPlayer.MediaInfo(60_000, 500));
        // The live player plays first, so the test can see that a row's play button pauses it.
        PlayerHolder.INSTANCE.getPlayer(app, null).play();
        MainActivity main = AppDriver.openMain();
        openWall(main);

        RecyclerView list = wall(main, StandInServer.POSTS_PAGE);
        assertEquals("Mural", ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        View audio = row(list, 0);
        assertEquals("Duda", text(audio, R.id.txt_name));
        assertEquals(DateUtils.formatTimeStamp(first + 11 * day), text(audio, R.id.txt_date));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.podcast_lay).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.txt_content).getVisibility());

        ImageButton play = audio.findViewById(R.id.btn_play_podcast);
        play.performClick();
        assertFalse(PlayerHolder.INSTANCE.getPlayer(app, null).getPlayWhenReady());
        // The test waits for the button to show again before checking the started player and the
        // pause icon.
        waitUntil(() -> play.getVisibility() == View.VISIBLE);
        MediaPlayer player = ((MuralAdapter) list.getAdapter()).mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_pause_white, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Seeking to 30 s of 120 s puts the bar at 25; after the idled second it may read 25 or 26
        // and the clock 00:30 or 00:31.
        player.seekTo(30_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        SeekBar seekBar = audio.findViewById(R.id.seekbar_podcast);
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() == 25 || seekBar.getProgress() == 26);
        assertTrue(text(audio, R.id.tempo_podcast).matches("00:3[01]"));
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        // Played on and then another recording: the first player is released and its row keeps its time.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        View other = row(list, 2);
        other.findViewById(R.id.btn_play_podcast).performClick();
        // Three seconds cover the second source's 500 ms preparation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.VISIBLE, other.findViewById(R.id.btn_play_podcast).getVisibility());
        assertTrue(text(audio, R.id.tempo_podcast).matches("00:3[01]"));

        View image = row(list, 1);
        assertEquals("Caio", text(image, R.id.txt_name));
        assertEquals("Foto da feira", text(image, R.id.txt_content));
        assertEquals(View.VISIBLE, image.findViewById(R.id.image_lay).getVisibility());
        // The image loads after binding, so the test waits for the drawable.
        waitUntil(() -> ((ImageView) image.findViewById(R.id.post_image)).getDrawable() != null);
        View text = row(list, 3);
        assertEquals("Recado 7", text(text, R.id.txt_content));
        assertEquals(View.GONE, text.findViewById(R.id.podcast_lay).getVisibility());
        assertEquals("Recado 1", text(row(list, StandInServer.POSTS_PAGE - 1), R.id.txt_content));

        // Back on the same wall, it shows the newest posts again.
        main.navigateTo(R.id.newPostFragment, tipo("tipo_texto"));
        waitUntil(() -> screen(main) instanceof NewPostFragment);
        main.onBackPressed();
        waitUntil(() -> screen(main) instanceof MuralFragment && !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView again = main.findViewById(R.id.lista_recycler);
        assertEquals(StandInServer.POSTS_PAGE, again.getAdapter().getItemCount());
        assertEquals("Duda", text(row(again, 0), R.id.txt_name));
    }

    private static Bundle tipo(String tipo) {
        // The post type goes under tipo_post as a Serializable, the argument navigateTo hands to
        // the form.
        Bundle bundle = new Bundle();
        bundle.putSerializable("tipo_post", tipo);
        return bundle;
    }

    @Test
    public void aTextPostShowsOnTheWall() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        openWall(main);
        noPosts();
        newPost(main, R.id.btn_texto);
        // A text post hides the image area.
        assertEquals(View.GONE, main.findViewById(R.id.lay_imagem).getVisibility());
        type(main, R.id.edt_post, "Bom dia, rádio!");

        JsonObject post = send(main);
        assertEquals("ana@example.com", post.get("authorId").getAsString());
        assertEquals("text", post.get("type").getAsString());
        View row = row(wall(main, 1), 0);
        assertEquals("Ana Souza", text(row, R.id.txt_name));
        assertEquals("Bom dia, rádio!", text(row, R.id.txt_content));
        assertEquals(DateUtils.formatTimeStamp(post.get("timestamp").getAsLong()), text(row, R.id.txt_date));
    }

    @Test
    public void aPickedImageIsUploadedAndShowsOnTheWall() throws Exception {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        openWall(main);
        noPosts();
        newPost(main, R.id.btn_imagem);
        // Drains the activities started for a result so far, so the next one taken is the
        // picker's.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the app started before
        }
        click(main, R.id.btn_galeria);
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker starts its own pick activity; the test answers it with a file Uri, then hands
        // the picker's result back to the main activity.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File chosen = new File(app.getCacheDir(), "feira.png");
        // An 800 by 600 green PNG in the cache stands as the chosen file; the upload is later
        // matched with a .jpg ending.
        Bitmap green = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> main.findViewById(R.id.post_image).getVisibility() == View.VISIBLE);
        // The button's label changes once an image is chosen.
        assertEquals("Alterar imagem", ((TextView) main.findViewById(R.id.btn_galeria)).getText().toString());
        type(main, R.id.edt_post, "Olha a feira");

        JsonObject post = send(main);
        assertEquals("image", post.get("type").getAsString());
        byte[] uploaded = fetchAttachment(post, ".jpg");
        assertTrue(uploaded.length > 0);
        View row = row(wall(main, 1), 0);
        assertEquals("Olha a feira", text(row, R.id.txt_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_lay).getVisibility());
        waitUntil(() -> ((ImageView) row.findViewById(R.id.post_image)).getDrawable() != null);
    }

    @Test
    public void aRecordingIsUploadedAndShowsOnTheWall() throws Exception {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        openWall(main);
        noPosts();
        newPost(main, R.id.btn_audio);
        // The audio form hides the text field.
        assertEquals(View.GONE, main.findViewById(R.id.lay_post).getVisibility());
        click(main, R.id.record_audio);
        // The record button's tag tracks its state: stop while recording, play once a recording
        // exists.
        assertEquals("stop", main.findViewById(R.id.record_audio).getTag());
        // The device's microphone: the recording file (in the app's cache) gets the recorded bytes.
        byte[] sound = {0, 0, 0, 24, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'};
        // The file name and folder must be the ones the app records to, so it uploads these bytes.
        Files.write(new File(app.getCacheDir(), "AudioRecording.m4a").toPath(), sound);
        click(main, R.id.record_audio);
        assertEquals("play", main.findViewById(R.id.record_audio).getTag());
        // A recording that can't be read is not played: the button stays on "play".
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(app.getCacheDir(), "AudioRecording.m4a").getAbsolutePath()),
                new IOException("unreadable"));
        // The registered exception makes playback of this path fail, and the tag stays on play.
        click(main, R.id.record_audio);
        assertEquals("play", main.findViewById(R.id.record_audio).getTag());

        JsonObject post = send(main);
        assertEquals("audio", post.get("type").getAsString());
        // ISO-8859-1 maps each byte to one character, so equal strings mean equal bytes.
        assertEquals(new String(sound, "ISO-8859-1"), new String(fetchAttachment(post, ".m4a"), "ISO-8859-1"));
        View row = row(wall(main, 1), 0);
        assertEquals("Ana Souza", text(row, R.id.txt_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.podcast_lay).getVisibility());
    }

    @Test
    public void aWallThatCantBeLoadedShowsTheServerErrorAndNoSpinner() {
        synchronized (server.data()) {
            // Posts the stand-in can't order (they have no time): it answers with an error.
            posts().add(new JsonObject());
            posts().add(new JsonObject());
        }
        MainActivity main = AppDriver.openMain();
        openWall(main);
        waitUntil(() -> "Erro ao comunicar com o servidor.".equals(ShadowToast.getTextOfLatestToast()));
        // Along with the error toast, the loading dialog must be gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyWallDeniedPermissionsNoLoginAndMissingInputsShowTheirMessages() {
        MainActivity main = AppDriver.openMain();
        openWall(main);
        noPosts();

        // Denied permissions end with a toast and no dialog.
        tapNewPost(main, false);
        assertEquals("Permissões negadas", ShadowToast.getTextOfLatestToast());

        // Allowed, but with no one logged in, the button offers the login screen instead of the
        // post types.
        tapNewPost(main, true);
        assertEquals("Você precisa estar logado para criar um post. Deseja fazer Login?", modal());
        ok();
        waitUntil(() -> screen(main) instanceof LoginFragment);

        // Logging in returns a new activity, used from here on.
        MainActivity logged = Accounts.login("ana@example.com", "segredo1");
        openWall(logged);
        noPosts();
        newPost(logged, R.id.btn_texto);
        // Blank text counts as missing, and the error shows on the field, not in a dialog.
        type(logged, R.id.edt_post, "   ");
        click(logged, R.id.btn_enviar);
        assertEquals("Campo obrigatório", ((TextInputLayout) logged.findViewById(R.id.lay_post)).getError().toString());
        logged.onBackPressed();
        waitUntil(() -> screen(logged) instanceof MuralFragment);
        // Each return to the wall reloads it, and the empty-wall dialog shows again.
        noPosts();

        newPost(logged, R.id.btn_imagem);
        click(logged, R.id.btn_enviar);
        assertEquals("Você precisa selecionar uma imagem para enviar", modal());
        ok();
        logged.onBackPressed();
        waitUntil(() -> screen(logged) instanceof MuralFragment);
        noPosts();

        newPost(logged, R.id.btn_audio);
        click(logged, R.id.btn_enviar);
        assertEquals("Você precisa gravar um áudio para enviar", modal());
        ok();
        synchronized (server.data()) {
            // None of the refused sends stored a post.
            assertEquals(0, posts().size());
        }
    }
}

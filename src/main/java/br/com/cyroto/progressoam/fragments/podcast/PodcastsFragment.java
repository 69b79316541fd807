/*
 * Shows the podcasts of one category as a vertical list. onCreate reads the category from the
 * "PODCAST_CAT" argument. setFragmentView inflates the list, sets the title and binds a
 * PodcastAdapter to podcastList; showPodcasts then refills that list on the UI thread from the
 * Podcasts object stored in the session, keeps only the matching category and orders it newest
 * first. The pause, resume, stop and destroy hooks drive the adapter's media player, so the
 * adapter must exist before any of them run.
 */
package br.com.cyroto.progressoam.fragments.podcast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.PodcastAdapter;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.podcast.Podcast;
import br.com.cyroto.progressoam.models.podcast.Podcasts;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class PodcastsFragment extends Hilt_PodcastsFragment {
  private static String TAG =
      "br.com.cyroto.progressoam.fragments.podcast.PodcastsFragment";

  private Context context;
  private String categoria;
  @Inject
  Sessao session;

  private RecyclerView recyclerView;
  private PodcastAdapter adapter;
  /**
   * The adapter holds this same list instance; showPodcasts clears and refills it in place, so
   * assigning a new list here would leave the adapter showing stale rows.
   */
  private List<Podcast> podcastList = new ArrayList<>();
  private Podcasts podcasts;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getParent().showMiniPlayer(true);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      categoria = bundle.getString("PODCAST_CAT");
    }
  }

  @Override
  public View setFragmentView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_reclycler, container, false);

    this.getParent().setTitulo(getString(R.string.podcasts));
    podcasts = session.getObject("PODCASTS_KEY", Podcasts.class);

    recyclerView = root.findViewById(R.id.lista_recycler);

    // The adapter is created only here, so pausePodcast and the lifecycle hooks that use it need
    // the view to have been built first.
    adapter = new PodcastAdapter(this.getParent(), session, podcastList);

    // context is set in onAttach, which runs before the view is created.
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

    showPodcasts();

    return root;
  }

  public void pausePodcast() {
    adapter.pausePodcast();
  }

  private void showPodcasts() {
    ThreadUtils.runOnUiThread(() -> {
      podcastList.clear();

      // The list is read from the session again rather than from the podcasts field, and a podcast
      // is kept when any of its categories equals this.categoria.
      for (Podcast item : session.getObject("PODCASTS_KEY", Podcasts.class).getPodcasts()) {
        if (item.getCategories().contains(this.categoria)) {
          podcastList.add(item);
        }
      }

      // Newest first
      Collections.sort(podcastList,
          (a, b) -> DateUtils.toDate(b.getTimestamp()).compareTo(DateUtils.toDate(a.getTimestamp())));

      // With no match the list stays empty and a modal tells the user the category has no
      // podcasts, instead of refreshing the adapter.
      if (podcastList.size() > 0){
        adapter.notifyDataSetChanged();
      } else {
        this.getParent().showModal("Esta categoria não tem nenhum podcast");
      }
    });
  }

  public PodcastsFragment() {
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The player is paused only when one exists; the adapter is then told to pause as well.
    if (adapter.mediaPlayer != null) {
      adapter.mediaPlayer.pause();
    }
    adapter.pausePodcast();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resumes playback only if a player is still held; after onDestroy it is null and this is
    // skipped.
    if (adapter.mediaPlayer != null) {
      adapter.mediaPlayer.start();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    adapter.pausePodcast();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter.mediaPlayer != null) {
      // release frees the player's resources, and the null that follows makes the guards in
      // onPause and onResume skip it afterwards.
      adapter.mediaPlayer.release();
      adapter.mediaPlayer = null;
    }
  }

}

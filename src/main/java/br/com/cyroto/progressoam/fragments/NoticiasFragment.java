/*
 * Shows a list of news articles read from the RSS feed address stored in the session settings.
 * onCreate loads the settings object. setFragmentView starts the feed download and binds a
 * RecyclerView to newsList, and a tap on a row opens that article's link in the parent's web view.
 * The parser reports back through a callback that replaces the contents of the same list the
 * adapter holds, so the adapter shows new articles without being rebuilt. onAttach runs before
 * both and supplies the context used for the connectivity check and the layout manager.
 */
package br.com.cyroto.progressoam.fragments;

import android.app.Activity;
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
import br.com.cyroto.progressoam.adapters.NoticiaAdapter;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.radio.Settings;

import com.prof.rssparser.Article;
import com.prof.rssparser.Channel;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class NoticiasFragment extends Hilt_NoticiasFragment {
    private static String TAG = "br.com.cyroto.progressoam.fragments.NoticiasFragment";

    @Inject
    Sessao session;

    private Context context;

    private Settings settings;

    private NoticiaAdapter newsAdapter;

    private List<Article> newsList = new ArrayList<>();

    private RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance from the "SETTINGS" session entry; setFragmentView
        // reads the RSS address from it.
        settings = session.getObject("SETTINGS", Settings.class);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reclycler, container, false);

        getParent().setTitulo(getString(R.string.news));
        // An empty feed address skips the network entirely and tells the user no news was found; a
        // non-empty one starts the asynchronous download.
        if (!settings.getRss().isEmpty()) {
            this.getNews(settings.getRss());
        } else {
            getParent().showModal("Nenhuma not\u00edcia foi encontrada, tente novamente mais tarde!");
        }
        recyclerView = view.findViewById(R.id.lista_recycler);
        // The adapter is given newsList itself, not a copy, so the parser callback can clear and
        // refill that list and then only call notifyDataSetChanged. Assigning a new list to
        // newsList would leave the adapter showing the old one.
        newsAdapter = new NoticiaAdapter(getParent(), newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(newsAdapter);

        // The listener receives the tapped row's index and article link; only the link is used,
        // opened in the parent's web view under the title "Notícia".
        newsAdapter.setCustomButtonListner((index, url) -> {
            getParent().showWebView("Not\u00edcia", url, null);
        });

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the connectivity check in getNews and for the LinearLayoutManager built in
        // setFragmentView.
        this.context = context;
    }

    private void getNews(String rssLink) {
        // Without a connection the method returns quietly: no progress indicator, no message, and
        // the list stays as it was.
        if (!Utils.internetIsConnected(this.context)) return;

        getParent().showProgress();
        Parser parser = new Parser.Builder().build();
        parser.onFinish(new OnTaskCompleted() {
            @Override
            public void onTaskCompleted(@NonNull Channel channel) {
                // The parser's callbacks may run off the main thread. View and adapter changes are
                // posted to the UI thread, and dropped once the screen has left its activity.
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> {
                    if (!isAdded()) return;
                    getParent().stopProgress();
                    // Clearing before addAll makes each successful load replace the previous
                    // articles rather than append to them; a channel with no articles leaves an
                    // empty list.
                    newsList.clear();
                    newsList.addAll(channel.getArticles());
                    newsAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(@NonNull Exception e) {
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> {
                    if (!isAdded()) return;
                    getParent().stopProgress();
                    // On failure the progress indicator is stopped and the list already shown is
                    // left untouched.
                    getParent().showModal("Erro ao carregar not\u00edcias, tente novamente mais tarde.");
                });
            }
        });
        // The served parser hands its result to the callback set when it finishes: set it first.
        parser.execute(rssLink);
    }
}

/*
 * Shows one week of a radio's program schedule as seven day tabs, Monday to Sunday, opened on
 * today's tab. Each onResume runs a chain: getProgram fetches programs for the RADIO_ID in the
 * session, getHosts then fetches hosts, and getFavorites fetches the user's favourites when the
 * session map holds an email; each step starts only if the previous one returned data. The
 * progress indicator shown in getProgram is stopped on each ending path, and setupViewPager builds
 * a fresh adapter from whatever the chain gathered. The Rx steps live in disposable, cleared in
 * onDestroyView, while the Retrofit favourites call is guarded by isAdded.
 */
package br.com.cyroto.progressoam.fragments.programs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.programs.FavoriteProgram;
import br.com.cyroto.progressoam.models.programs.Hosts;
import br.com.cyroto.progressoam.models.programs.Program;
import br.com.cyroto.progressoam.models.programs.Programs;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint(BaseFragment.class)
public class ProgramacaoPagerFragment extends Hilt_ProgramacaoPagerFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.programs.ProgramacaoPagerFragment";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Context context;
    /**
     * Read from the tipo_favorito argument in setFragmentView and handed to every day tab; it
     * stays null when no arguments were set.
     */
    private Boolean isFavorite;
    /**
     * Session map stored under COGNITO_USER, read once per instance in onCreate; only its email
     * entry is used, as the user id for favourites.
     */
    private Map userInfo;
    /**
     * Holds the Rx subscriptions of the load chain; clear rather than dispose keeps the container
     * usable when the view is recreated.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Inject
    Sessao session;
    @Inject
    AccessPlayClient accessPlayClient;
    @Inject
    Requests request;

    public ProgramacaoPagerFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = session.getMap("COGNITO_USER");
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        Bundle args = getArguments();
        if ( args != null ) {
            isFavorite = args.getBoolean("tipo_favorito");
        }
        setColors();
        return view;
    }

    private void setColors() {
        tabLayout.setTabTextColors(
                ColorsUtils.setFontColor(session),
                ColorsUtils.setFontColor(session));
    }

    /**
     * Reloads the whole chain on every resume, and ProgramacaoFragment also calls this on page
     * selection, so the day tabs are rebuilt and the pager returns to today each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getProgram( session.get("RADIO_ID" ));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void getProgram( final  String radioId ) {
        // Without a connection it returns before showProgress, so no progress or message appears
        // and any earlier tabs stay as they are.
        if ( !Utils.internetIsConnected( context ) ) { return; }
        getParent().showProgress();
        // fromCallable runs the blocking client call on an io thread and delivers on the main
        // thread; a thrown exception or a null result goes to onError.
        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidProgramsGet(radioId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Programs>() {
                    @Override
                    public void onNext(@NonNull Programs programs) {
                        // An empty schedule ends the chain here, so no pager is built and no hosts
                        // request is made.
                        if (programs.size() < 1) {
                            getParent().stopProgress();
                            getParent().showModal("Nenhuma programação encontrada");
                        } else {
                            getHosts(radioId, programs);
                        }
                    }
                    // Request errors end the chain with a toast; tabs built by an earlier load, if
                    // any, remain.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        getParent().stopProgress();
                        Log.e(TAG, "onErrorDoInBackground:", t);
                        Toast.makeText(context, getString(R.string.erro_servidor), Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void getHosts(final String radioId, final Programs programs) {
        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidHostsGet(radioId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Hosts>() {
                    @Override
                    public void onNext(@NonNull Hosts hosts) {
                        if ( hosts.size() < 1 ) {
                            getParent().stopProgress();
                            getParent().showModal("Nenhuma programação encontrada");
                        } else {
                            // Favourites are keyed by the user's email; with no stored user or
                            // email the schedule is built with null favourites.
                            if ( userInfo != null && userInfo.get("email") != null ) {
                                getFavorites(radioId, userInfo.get("email").toString(), programs, hosts);
                            } else {
                                getParent().stopProgress();
                                setupViewPager(programs, hosts, null, isFavorite);
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable t) {
                        getParent().stopProgress();
                        Log.e(TAG, "onErrorDoInBackground:", t);
                        Toast.makeText(context, getString(R.string.erro_servidor), Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void getFavorites(String radioId, String userId, final Programs programs, final Hosts hosts) {
        // Not added to disposable, so onDestroyView does not cancel it; both callbacks check
        // isAdded before using the parent or views.
        request.favoritesPrograms(radioId, userId)
                .enqueue(new Callback<FavoriteProgram>() {
                     @Override
                     public void onResponse(@NonNull Call<FavoriteProgram> call, @NonNull Response<FavoriteProgram> response) {
                         // A screen that has left its activity builds no pager.
                         if (!isAdded()) return;
                         Log.d(TAG, "onResponse: " + response.body());
                         getParent().stopProgress();
                         // A missing body or favourites list still builds the schedule, with null
                         // favourites.
                         if ( response.body() == null || response.body().getProgramns() == null) {
                             setupViewPager(programs, hosts, null, isFavorite);
                         } else {
                             // Keeps only favourites with a non-empty name; for example three
                             // entries where one name is "" give two.
                             Programs nProgramns = new Programs();
                             for ( Program p : response.body().getProgramns() ) {
                                 if (!p.getName().isEmpty()) {
                                     nProgramns.add(p);
                                 }
                             }
                             setupViewPager(programs, hosts, nProgramns, isFavorite);
                         }
                     }
                     @Override
                     public void onFailure(@NonNull Call<FavoriteProgram> call, @NonNull Throwable t) {
                         if (!isAdded()) return;
                         getParent().stopProgress();
                         Log.e(TAG, "onFailure: ", t );
                         // A failed favourites request does not block the schedule; it is shown
                         // without favourites.
                         setupViewPager(programs, hosts, null, isFavorite);
                     }
                 });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.clear();
    }

    /**
     * Builds a new adapter and new day fragments on each call; tabs are added Monday to Sunday so
     * their indexes match the day formula below.
     */
    private void setupViewPager(Programs programs, Hosts hosts, Programs favoritos, boolean tipoFavorito) {
        ProgramacaoViewPagerAdapter adapter = new ProgramacaoViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(setupDia("segunda", programs, hosts, favoritos, tipoFavorito), getString(R.string.seg));
        adapter.addFragment(setupDia("terca", programs, hosts, favoritos, tipoFavorito), getString(R.string.ter));
        adapter.addFragment(setupDia("quarta", programs, hosts, favoritos, tipoFavorito), getString(R.string.qua));
        adapter.addFragment(setupDia("quinta", programs, hosts, favoritos, tipoFavorito), getString(R.string.qui));
        adapter.addFragment(setupDia("sexta", programs, hosts, favoritos, tipoFavorito), getString(R.string.sex));
        adapter.addFragment(setupDia("sabado", programs, hosts, favoritos, tipoFavorito), getString(R.string.sab));
        adapter.addFragment(setupDia("domingo", programs, hosts, favoritos, tipoFavorito), getString(R.string.dom));
        viewPager.setAdapter(adapter);
        Calendar c = Calendar.getInstance();
        // setFirstDayOfWeek does not change the DAY_OF_WEEK values (Sunday = 1, Saturday = 7), so
        // the formula below gives the same index either way.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Tab index: Monday = 0 ... Sunday = 6
        int dayOfWeek = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // For example Monday (2) gives (2 + 5) % 7 = 0, Saturday (7) gives 12 % 7 = 5 and Sunday
        // (1) gives 6; both the tab indicator and the pager move to that index.
        tabLayout.setScrollPosition(dayOfWeek,0f,true);
        viewPager.setCurrentItem(dayOfWeek);
    }

    /**
     * Each day fragment gets the full programs, hosts and favourites with the same keys as
     * setupPager in ProgramacaoFragment, plus its day key, segunda through domingo.
     */
    private ProgramacaoDiaFragment setupDia(String dia, Programs programs, Hosts hosts, Programs favoritos, boolean tipoFavorito) {
        ProgramacaoDiaFragment progDia = new ProgramacaoDiaFragment();
        Bundle args = new Bundle();
        args.putString("dia", dia);
        args.putSerializable("programas", programs);
        args.putSerializable("hosts", hosts);
        args.putSerializable("favoritos", favoritos);
        args.putBoolean("tipo_favorito", tipoFavorito);
        progDia.setArguments(args);
        return progDia;
    }
}

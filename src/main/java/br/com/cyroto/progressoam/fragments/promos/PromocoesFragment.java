/*
 * Lists a radio's promotions, filtered by the status passed in its arguments. onCreate reads the
 * status, and each view build starts a fetch of all promotions for the session's radio on an io
 * thread. The results are filtered on the main thread by comparing each ending date with today.
 * Tapping a row opens the promotion screen with that promotion and the same status. The pending
 * fetch is cleared when the view is destroyed.
 */
package br.com.cyroto.progressoam.fragments.promos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.PromocoesAdapter;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.promotion.Promotion;
import br.com.cyroto.progressoam.models.promotion.Promotions;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class PromocoesFragment extends Hilt_PromocoesFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.promos.PromocoesFragment";
    @Inject
    Sessao session;
    @Inject AccessPlayClient accessPlayClient;
    private Context context;

    private RecyclerView recyclerView;
    private PromocoesAdapter adapter;

    /**
     * Shared with the adapter, and also indexed by the click handler, so a row position always
     * refers to this list.
     */
    private List<Promotion> promotionList = new ArrayList<>();
    /**
     * Nothing in this class reads or writes this list beyond creating it.
     */
    private ArrayList<String> promocoesParticipantes = new ArrayList<>();
    /**
     * Expected to be "vigentes" or "encerradas"; any other value lets no promotion through the
     * filter in getPromocoes.
     */
    private String status;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must not be null here; PromocoesPagerFragment sets a bundle on each
        // instance before adding it.
        status = (String) bundle.get("promo_status");
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_reclycler, viewGroup, false);
        getParent().setTitulo(getString(R.string.promos));
        String radioId = session.get("RADIO_ID");
        // The fetch starts before the adapter exists, but observeOn posts the result to the main
        // thread, which is busy running this method. onNext therefore runs only after the adapter
        // below is set.
        getPromocoes(radioId);

        recyclerView = view.findViewById(R.id.lista_recycler);
        adapter = new PromocoesAdapter(getParent(), session, promotionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // pos indexes promotionList, the list the adapter was built with, so the promotion matches
        // the tapped row.
        adapter.setCustomButtonListner((pos, v) -> {
            Promotion promotion = promotionList.get(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PROMOCAO", promotion);
            // The status is passed on so the promotion screen hides its join button for anything
            // but "vigentes".
            bundle.putString("promo_status", status);

            getParent().navigateTo(R.id.promocaoFragment, bundle);
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void getPromocoes(String radioId) {
        getParent().showProgress();

        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidPromotionsGet(radioId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Promotions>() {
            @Override
            public void onNext(Promotions promotions) {
                getParent().stopProgress();
                // The list is emptied before each refill, so a repeated fetch does not show
                // duplicates.
                promotionList.clear();
                // An empty result shows a modal and leaves the list empty; the notify below still
                // runs.
                if (promotions.size() < 1) {
                    getParent().showModal("Nenhuma promoção encontrada");
                }
                else {
                    for (Promotion promotion : promotions) {
                        // Before, equal and after cover every pair of dates, so each promotion
                        // lands in exactly one of the two tabs. For example, an ending date
                        // already passed goes to "encerradas" and a future one to "vigentes".
                        // Date.equals compares milliseconds, so a promotion ending today counts as
                        // current only when getToday and the parsed date are the same instant.
                        switch (status) {
                            case "encerradas":
                                Date date = DateUtils.formatString(promotion.getEndingDate());
                                if (DateUtils.getToday().after(date))
                                    promotionList.add(promotion);
                                break;
                            case "vigentes":
                                Date date1 = DateUtils.formatString(promotion.getEndingDate());
                                if (DateUtils.getToday().before(date1) ||
                                        DateUtils.getToday().equals(date1))
                                    promotionList.add(promotion);
                                break;
                        }
                    }
                }
                // Notifies in both branches, so the cleared list is also shown when no promotions
                // came back.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                getParent().stopProgress();
                Log.e(TAG, "onErrorDoInBackground:", e);
                Toast.makeText(context, getString(R.string.erro_servidor),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the subscription prevents onNext from updating an adapter whose view is gone.
        disposable.clear();
    }
}

/*
 * Shows the promotions screen as two tabs, each a PromocoesFragment set up with a different status
 * argument. onCreate reads the radio settings from the session. View creation fills a ViewPager
 * with both tabs, links the TabLayout to it, and colors the tab text from the session. Each tab
 * fetches and filters its own list, so the two tabs split one radio's promotions by ending date.
 */
package br.com.cyroto.progressoam.fragments.promos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoViewPagerAdapter;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Settings;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class PromocoesPagerFragment extends Hilt_PromocoesPagerFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.promos.PromocoesPagerFragment";
    @Inject
    Sessao session;
    private Context context;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Settings settings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = session.getObject("SETTINGS", Settings.class);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_pager, viewGroup, false);
        getParent().setTitulo(getString(R.string.promos));
        viewPager = view.findViewById(R.id.viewpager);
        // The pager gets its adapter before setupWithViewPager, so the TabLayout can build its
        // tabs from the adapter's titles.
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads the two tabs evenly across the width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setColors();
        return view;
    }

    private void setColors() {
        // The same color is passed for normal and selected text, so the selected tab is not marked
        // by text color.
        tabLayout.setTabTextColors(
                ColorsUtils.setFontColor(session),
                ColorsUtils.setFontColor(session)
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager nests both tab fragments inside this fragment's lifecycle.
        ProgramacaoViewPagerAdapter adapter = new ProgramacaoViewPagerAdapter(getChildFragmentManager());

        PromocoesFragment vigentes = new PromocoesFragment();
        Bundle bundle1 = new Bundle();
        // PromocoesFragment reads this key in onCreate; the value decides which ending dates it
        // keeps.
        bundle1.putString("promo_status", "vigentes");
        vigentes.setArguments(bundle1);
        adapter.addFragment(vigentes, "Vigentes");

        PromocoesFragment encerradas = new PromocoesFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("promo_status", "encerradas");
        encerradas.setArguments(bundle2);
        // Tabs appear in the order added, so "Vigentes" comes first and is the starting page.
        adapter.addFragment(encerradas, "Encerradas");

        viewPager.setAdapter(adapter);
    }

}

/*
 * Hosts the programs screen as two tabs, one for the full schedule and one for favourites, each
 * backed by a ProgramacaoPagerFragment in this fragment's child fragment manager. setFragmentView
 * inflates the pager layout, links the tab strip to the ViewPager and only then builds the
 * adapter, so both view fields must be set before setupViewPager runs. No data is passed down:
 * both tabs receive null programs, hosts and favourites and differ only in the tipo_favorito flag.
 * Each child loads its own schedule when it resumes or when its page is selected.
 */
package br.com.cyroto.progressoam.fragments.programs;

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
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.programs.Hosts;
import br.com.cyroto.progressoam.models.programs.Programs;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Gets session through injection (see ProgramacaoFragment_MembersInjector), and setColors reads it
 * while the view is built, so the field must be filled before setFragmentView runs.
 */
@AndroidEntryPoint(BaseFragment.class)
public class ProgramacaoFragment extends Hilt_ProgramacaoFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.programs.ProgramacaoFragment";
    private TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Kept as a field so the page-change listener reaches the same adapter that was set on the
     * ViewPager; setupViewPager replaces it on each call.
     */
    ProgramacaoViewPagerAdapter adapter = null;
    private Context context;
    @Inject
    Sessao session;

    public ProgramacaoFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        getParent().setTitulo(getString(R.string.programs));

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        // Linking before the adapter exists lets the tab strip take its page titles once
        // setupViewPager assigns the adapter.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(null, null, null);

        setColors();

        return view;
    }

    private void setColors() {
        // The same color is passed for normal and selected text, so the selected tab is not marked
        // by its text color.
        tabLayout.setTabTextColors(
                ColorsUtils.setFontColor(session),
                ColorsUtils.setFontColor(session));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setupViewPager(Programs programs, Hosts hosts, Programs favoritos) {
        adapter = new ProgramacaoViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(setupPager(programs, hosts, favoritos, false), getString(R.string.programs));
        // The favourites tab always gets null programs and hosts, whatever is passed in, and
        // tipoFavorito true.
        adapter.addFragment(setupPager(null, null, favoritos, true), getString(R.string.fav));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // setOnPageChangeListener keeps a single listener, so rebuilding the pager leaves only the
        // listener bound to the current adapter.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Calling onResume directly runs outside the lifecycle; in ProgramacaoPagerFragment it
            // starts a fresh getProgram chain and rebuilds the day tabs.
            @Override
            public void onPageSelected(int position) {
                // Reload the data of the page that became visible
                adapter.getItem(position).onResume();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Packs the three data objects and the tab type into the child's arguments; a Bundle stores
     * null values, so the nulls passed here arrive as null entries.
     */
    private ProgramacaoPagerFragment setupPager(Programs programs, Hosts hosts, Programs favoritos, Boolean tipoFavorito){
        ProgramacaoPagerFragment res = new ProgramacaoPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("programas", programs);
        args.putSerializable("hosts", hosts);
        args.putSerializable("favoritos", favoritos);
        args.putBoolean("tipo_favorito", tipoFavorito);
        res.setArguments(args);
        return res;
    }
}

package br.com.cyroto.progressoam.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.cyroto.progressoam.databinding.FragmentPlayerBinding;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Radio;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The live radio's screen (home): the radio's name in the toolbar; the mini player stays hidden
 * while this screen shows.
 */
@AndroidEntryPoint(BaseFragment.class)
public class PlayerFragment extends Hilt_PlayerFragment {
    @Inject
    Sessao session;
    @Inject
    AccessPlayClient accessPlayClient;
    @Inject
    Requests request;

    private FragmentPlayerBinding binding;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentPlayerBinding.inflate(inflater, parent, false);
        Radio radio = session.getObject("RADIO", Radio.class);
        getParent().setTitulo(radio.getName());
        getParent().showMiniPlayer(false);
        return binding.getRoot();
    }
}

/*
 * Shows the station's logo, name and location and a list of social and contact links, all read
 * from the session. onCreate loads the Radio object and the social list from the settings and
 * passes the list through removeNoneSocials before initViews binds both to the layout. A tapped
 * link becomes an Intent: an email composer for the send-to action, and otherwise the given action
 * applied to the link.
 */
package br.com.cyroto.progressoam.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.SobreAdapter;
import br.com.cyroto.progressoam.helpers.ExtUtilsKt;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Radio;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.models.social.Social;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class SobreFragment extends Hilt_SobreFragment {
    private static String TAG = "br.com.cyroto.progressoam.fragments.SobreFragment";

    @Inject
    Sessao session;

    private Context context;

    private Radio radio;

    private ImageView logo;

    private TextView txtRadioNome;

    private TextView txtRadioLocal;

    private SobreAdapter socialAdapter;

    private List<Social> socialList = new ArrayList<>();

    private RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radio = session.getObject("RADIO", Radio.class);
        // The list from settings is replaced by the result of removeNoneSocials before any adapter
        // is built, so the adapter only ever receives that result.
        socialList = session.getObject("SETTINGS", Settings.class).getSocial();
        socialList = ExtUtilsKt.removeNoneSocials(socialList);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sobre, container, false);

        getParent().setTitulo("Contatos");
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        logo = view.findViewById(R.id.logo_player);
        // When no "RADIO" entry exists, the logo, name and location views keep their layout
        // defaults, and the social list below is still shown.
        if (radio != null) {
            // DiskCacheStrategy.NONE keeps Glide from writing the logo to its disk cache, so a
            // later load cannot reuse a disk copy of it.
            Glide.with(context).load(radio.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logo);
            txtRadioNome = view.findViewById(R.id.txt_nome_radio);
            txtRadioNome.setText(radio.getName());
            txtRadioLocal = view.findViewById(R.id.txt_local_radio);
            txtRadioLocal.setText(radio.getLocation());
        }
        recyclerView = view.findViewById(R.id.lista_social);
        socialAdapter = new SobreAdapter(session, getParent(), socialList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(socialAdapter);

        socialAdapter.setCustomButtonListner((index, url, action) -> {
           // The adapter's third argument is the Intent action. ACTION_SENDTO builds an email to
           // url, and any other action opens url as data. A null action throws here.
           if (action.equals(Intent.ACTION_SENDTO)) {
               // The recipient goes into EXTRA_EMAIL as a one-element array, so url is taken as a
               // plain address here; the data is only the bare mailto: scheme.
               Intent sendMail = new Intent(action)
                       .setType("message/rfc822")
                       .setData(Uri.parse("mailto:"))
                       .putExtra(Intent.EXTRA_EMAIL, new String[]{url})
                       .putExtra(Intent.EXTRA_SUBJECT,
                               "Contato realizado atrav\u00e9s do aplicativo Sintonia Demo");
               startActivity(sendMail);
           } else {
               // For any other action, url becomes the Intent's data. For example, if the action
               // were ACTION_VIEW with a web link, the link would open in an app that can show it.
               Intent intent = new Intent(action, Uri.parse(url));
               startActivity(intent);
           }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used by Glide and by the layout manager in initViews, which runs after attach.
        this.context = context;
    }
}

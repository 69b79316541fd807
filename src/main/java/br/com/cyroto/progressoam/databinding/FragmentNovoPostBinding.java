/*
 * Gives typed access to the views of the fragment_novo_post layout: a text field (a
 * BaseTextInputEditText inside a TextInputLayout), send and gallery buttons, an image preview, an
 * audio-record FloatingActionButton with a Chronometer, three LinearLayout containers and a
 * TextView. inflate builds the layout and hands the root to bind, which looks up all eleven child
 * views and returns a binding only when every one is present. Otherwise it throws, so code holding
 * this binding can use any field without null checks.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNovoPostBinding implements ViewBinding {
    /**
     * The FrameLayout at the top of the layout; reachable from outside only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnEnviar;

    @NonNull
    public final Button btnGaleria;

    @NonNull
    public final BaseTextInputEditText edtPost;

    @NonNull
    public final LinearLayout layAudio;

    @NonNull
    public final LinearLayout layImagem;

    @NonNull
    public final TextInputLayout layPost;

    @NonNull
    public final LinearLayout parentView;

    @NonNull
    public final ImageView postImage;

    @NonNull
    public final FloatingActionButton recordAudio;

    @NonNull
    public final Chronometer tempoAudio;

    @NonNull
    public final TextView txtNomeRadio;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null.
     */
    private FragmentNovoPostBinding(@NonNull FrameLayout rootView, @NonNull Button btnEnviar,
            @NonNull Button btnGaleria, @NonNull BaseTextInputEditText edtPost,
            @NonNull LinearLayout layAudio, @NonNull LinearLayout layImagem,
            @NonNull TextInputLayout layPost, @NonNull LinearLayout parentView,
            @NonNull ImageView postImage, @NonNull FloatingActionButton recordAudio,
            @NonNull Chronometer tempoAudio, @NonNull TextView txtNomeRadio) {
        this.rootView = rootView;
        this.btnEnviar = btnEnviar;
        this.btnGaleria = btnGaleria;
        this.edtPost = edtPost;
        this.layAudio = layAudio;
        this.layImagem = layImagem;
        this.layPost = layPost;
        this.parentView = parentView;
        this.postImage = postImage;
        this.recordAudio = recordAudio;
        this.tempoAudio = tempoAudio;
        this.txtNomeRadio = txtNomeRadio;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNovoPostBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, with no parent layout params applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNovoPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's root instead of
        // parent; attaching happens below, and a true attachToParent with a null parent ends in a
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_novo_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNovoPostBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup sets id first; a null result breaks out of the block with id still naming
        // that view, and the code after the block turns it into the exception message. Checks stop
        // at the first miss, so only one missing view is reported per call.
        missingId: {
            id = R.id.btn_enviar;
            Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
            if (btnEnviar == null) {
                break missingId;
            }

            id = R.id.btn_galeria;
            Button btnGaleria = ViewBindings.findChildViewById(rootView, id);
            if (btnGaleria == null) {
                break missingId;
            }

            id = R.id.edt_post;
            // The lookup result is cast to the declared type, so a view of another class under
            // edt_post fails with ClassCastException here rather than with the missing-id message.
            BaseTextInputEditText edtPost = ViewBindings.findChildViewById(rootView, id);
            if (edtPost == null) {
                break missingId;
            }

            id = R.id.lay_audio;
            LinearLayout layAudio = ViewBindings.findChildViewById(rootView, id);
            if (layAudio == null) {
                break missingId;
            }

            id = R.id.lay_imagem;
            LinearLayout layImagem = ViewBindings.findChildViewById(rootView, id);
            if (layImagem == null) {
                break missingId;
            }

            id = R.id.lay_post;
            TextInputLayout layPost = ViewBindings.findChildViewById(rootView, id);
            if (layPost == null) {
                break missingId;
            }

            id = R.id.parent_view;
            // parent_view is a LinearLayout inside the root, not the root FrameLayout itself.
            LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }

            id = R.id.post_image;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = R.id.record_audio;
            FloatingActionButton recordAudio = ViewBindings.findChildViewById(rootView, id);
            if (recordAudio == null) {
                break missingId;
            }

            id = R.id.tempo_audio;
            Chronometer tempoAudio = ViewBindings.findChildViewById(rootView, id);
            if (tempoAudio == null) {
                break missingId;
            }

            id = R.id.txt_nome_radio;
            TextView txtNomeRadio = ViewBindings.findChildViewById(rootView, id);
            if (txtNomeRadio == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout for this cast to hold.
            return new FragmentNovoPostBinding((FrameLayout) rootView, btnEnviar, btnGaleria,
                    edtPost, layAudio, layImagem, layPost, parentView, postImage, recordAudio,
                    tempoAudio, txtNomeRadio);
        }
        // Reached only through a break; id here is the first id whose lookup returned null, e.g.
        // txt_nome_radio if all earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the fragment_user_login layout. Both inflate overloads
 * inflate that layout and pass the root to bind. bind finds each required child by ID and, once
 * all are found, hands them to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The object keeps only these final references, so every inflated tree needs
 * its own binding.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserLoginBinding implements ViewBinding {

    @NonNull

    private final FrameLayout rootView;

    @NonNull

    public final Button btnLogin;

    @NonNull

    public final BaseTextInputEditText edtEmail;

    @NonNull

    public final BaseTextInputEditText edtSenha;

    /**
     * Not searched for: bind stores the root itself here, so this field and getRoot() return the
     * same FrameLayout.
     */
    @NonNull

    public final FrameLayout fragmentUserLogin;

    @NonNull

    public final TextInputLayout layEmail;

    @NonNull

    public final TextInputLayout laySenha;

    @NonNull

    public final LoginButton loginFace;

    @NonNull

    public final LinearLayout parentView;

    @NonNull

    public final TextView txtAnnouncement;

    @NonNull

    public final TextView txtCadastro;

    @NonNull

    public final TextView txtEsqueci;

    private FragmentUserLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin, @NonNull BaseTextInputEditText edtEmail, @NonNull BaseTextInputEditText edtSenha, @NonNull FrameLayout fragmentUserLogin, @NonNull TextInputLayout layEmail, @NonNull TextInputLayout laySenha, @NonNull LoginButton loginFace, @NonNull LinearLayout parentView, @NonNull TextView txtAnnouncement, @NonNull TextView txtCadastro, @NonNull TextView txtEsqueci) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.edtEmail = edtEmail;
        this.edtSenha = edtSenha;
        this.fragmentUserLogin = fragmentUserLogin;
        this.layEmail = layEmail;
        this.laySenha = laySenha;
        this.loginFace = loginFace;
        this.parentView = parentView;
        this.txtAnnouncement = txtAnnouncement;
        this.txtCadastro = txtCadastro;
        this.txtEsqueci = txtEsqueci;
    }

    @Override

    @NonNull

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root
     * gets them only when the caller adds it somewhere.
     */
    @NonNull

    public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false in every case, so the returned View is the
     * layout root, not the parent. The parent only supplies layout params, and the root is added
     * to it afterwards if asked. Passing attachToParent true with a null parent fails with a
     * NullPointerException at addView.
     */
    @NonNull

    public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static FragmentUserLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after any break it still holds the ID that was
        // missing. Lookups run in this order and the block exits at the first null, so if both
        // edt_email and txt_esqueci are absent only edt_email is reported.
        missingId: {
            id = R.id.btn_login;
            // If a view with this ID is not a Button, the assignment throws ClassCastException
            // instead of reaching the null check.
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.edt_email;
            BaseTextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }
            id = R.id.edt_senha;
            BaseTextInputEditText edtSenha = ViewBindings.findChildViewById(rootView, id);
            if (edtSenha == null) {
                break missingId;
            }
            FrameLayout fragmentUserLogin = (FrameLayout) rootView;
            id = R.id.lay_email;
            TextInputLayout layEmail = ViewBindings.findChildViewById(rootView, id);
            if (layEmail == null) {
                break missingId;
            }
            id = R.id.lay_senha;
            TextInputLayout laySenha = ViewBindings.findChildViewById(rootView, id);
            if (laySenha == null) {
                break missingId;
            }
            id = R.id.login_face;
            LoginButton loginFace = ViewBindings.findChildViewById(rootView, id);
            if (loginFace == null) {
                break missingId;
            }
            id = R.id.parent_view;
            LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }
            id = R.id.txt_announcement;
            TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncement == null) {
                break missingId;
            }
            id = R.id.txt_cadastro;
            TextView txtCadastro = ViewBindings.findChildViewById(rootView, id);
            if (txtCadastro == null) {
                break missingId;
            }
            id = R.id.txt_esqueci;
            TextView txtEsqueci = ViewBindings.findChildViewById(rootView, id);
            if (txtEsqueci == null) {
                break missingId;
            }
            return new FragmentUserLoginBinding((FrameLayout) rootView, btnLogin, edtEmail,
                    edtSenha, fragmentUserLogin, layEmail, laySenha, loginFace, parentView,
                    txtAnnouncement, txtCadastro, txtEsqueci);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

/*
 * Gives typed access to the views of the fragment_user_perfil layout: three buttons, a CardView,
 * an ImageView, a LinearLayout container and eight TextViews. The two inflate overloads inflate
 * the layout and return bind's result. bind resolves each child by ID in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. Otherwise it builds the binding with
 * all fourteen views plus the root. Each field is final, so if views in the tree are later
 * replaced, the binding still points at the ones found by bind.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class FragmentUserPerfilBinding implements ViewBinding {

    @NonNull

    private final FrameLayout rootView;

    @NonNull

    public final Button btnEditar;

    @NonNull

    public final Button btnEditarSenha;

    @NonNull

    public final Button btnLogoff;

    @NonNull

    public final CardView cardImage;

    @NonNull

    public final ImageView imageUser;

    @NonNull

    public final LinearLayout parentView;

    @NonNull

    public final TextView txtCpf;

    @NonNull

    public final TextView txtEmail;

    @NonNull

    public final TextView txtEndereco;

    @NonNull

    public final TextView txtGenero;

    @NonNull

    public final TextView txtNascimento;

    @NonNull

    public final TextView txtNome;

    @NonNull

    public final TextView txtProfissao;

    @NonNull

    public final TextView txtTelefone;

    /**
     * Called only from bind once all fourteen lookups have succeeded; the root is passed
     * separately and kept private behind getRoot().
     */
    private FragmentUserPerfilBinding(@NonNull FrameLayout rootView, @NonNull Button btnEditar, @NonNull Button btnEditarSenha, @NonNull Button btnLogoff, @NonNull CardView cardImage, @NonNull ImageView imageUser, @NonNull LinearLayout parentView, @NonNull TextView txtCpf, @NonNull TextView txtEmail, @NonNull TextView txtEndereco, @NonNull TextView txtGenero, @NonNull TextView txtNascimento, @NonNull TextView txtNome, @NonNull TextView txtProfissao, @NonNull TextView txtTelefone) {
        this.rootView = rootView;
        this.btnEditar = btnEditar;
        this.btnEditarSenha = btnEditarSenha;
        this.btnLogoff = btnLogoff;
        this.cardImage = cardImage;
        this.imageUser = imageUser;
        this.parentView = parentView;
        this.txtCpf = txtCpf;
        this.txtEmail = txtEmail;
        this.txtEndereco = txtEndereco;
        this.txtGenero = txtGenero;
        this.txtNascimento = txtNascimento;
        this.txtNome = txtNome;
        this.txtProfissao = txtProfissao;
        this.txtTelefone = txtTelefone;
    }

    /**
     * Returns the FrameLayout that was passed to bind, typed more narrowly than the View that
     * ViewBinding declares.
     */
    @Override

    @NonNull

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating without a container: the root is neither attached nor given layout
     * params from a parent.
     */
    @NonNull

    public static FragmentUserPerfilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view returned by inflate is always the layout root because attachment is never delegated
     * to the inflater. When attachToParent is true, addView adds that root to parent, which must
     * then be non-null.
     */
    @NonNull

    public static FragmentUserPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_perfil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static FragmentUserPerfilBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives every failed lookup one exit, and break leaves id holding the ID
        // just tried. With fourteen lookups in sequence, if txt_cpf and txt_telefone were both
        // missing, the message would name txt_cpf, the earlier of the two.
        missingId: {
            id = R.id.btn_editar;
            // findChildViewById searches only below rootView; a view of another type under this ID
            // makes the assignment throw ClassCastException before the null check.
            Button btnEditar = ViewBindings.findChildViewById(rootView, id);
            if (btnEditar == null) {
                break missingId;
            }
            id = R.id.btn_editar_senha;
            Button btnEditarSenha = ViewBindings.findChildViewById(rootView, id);
            if (btnEditarSenha == null) {
                break missingId;
            }
            id = R.id.btn_logoff;
            Button btnLogoff = ViewBindings.findChildViewById(rootView, id);
            if (btnLogoff == null) {
                break missingId;
            }
            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.image_user;
            ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
            if (imageUser == null) {
                break missingId;
            }
            id = R.id.parent_view;
            LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }
            id = R.id.txt_cpf;
            TextView txtCpf = ViewBindings.findChildViewById(rootView, id);
            if (txtCpf == null) {
                break missingId;
            }
            id = R.id.txt_email;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }
            id = R.id.txt_endereco;
            TextView txtEndereco = ViewBindings.findChildViewById(rootView, id);
            if (txtEndereco == null) {
                break missingId;
            }
            id = R.id.txt_genero;
            TextView txtGenero = ViewBindings.findChildViewById(rootView, id);
            if (txtGenero == null) {
                break missingId;
            }
            id = R.id.txt_nascimento;
            TextView txtNascimento = ViewBindings.findChildViewById(rootView, id);
            if (txtNascimento == null) {
                break missingId;
            }
            id = R.id.txt_nome;
            TextView txtNome = ViewBindings.findChildViewById(rootView, id);
            if (txtNome == null) {
                break missingId;
            }
            id = R.id.txt_profissao;
            TextView txtProfissao = ViewBindings.findChildViewById(rootView, id);
            if (txtProfissao == null) {
                break missingId;
            }
            id = R.id.txt_telefone;
            TextView txtTelefone = ViewBindings.findChildViewById(rootView, id);
            if (txtTelefone == null) {
                break missingId;
            }
            // This cast is reached only after all lookups succeed, so a root that is not a
            // FrameLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return new FragmentUserPerfilBinding((FrameLayout) rootView, btnEditar, btnEditarSenha,
                    btnLogoff, cardImage, imageUser, parentView, txtCpf, txtEmail, txtEndereco,
                    txtGenero, txtNascimento, txtNome, txtProfissao, txtTelefone);
        }
        // The resource name, not the integer, goes into the message, so the failure reads as the
        // layout ID that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

/*
 * Gives typed access to the views of the fragment_user_nova_senha layout: three
 * BaseTextInputEditText inputs, a TextInputLayout for each, a button and a LinearLayout container.
 * inflate inflates the layout and defers to bind. bind resolves every child by ID, throws on the
 * first one missing and otherwise builds the binding through the private constructor. No state
 * exists besides the final view references set there.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserNovaSenhaBinding implements ViewBinding {

    @NonNull

    private final FrameLayout rootView;

    @NonNull

    public final Button btnSalva;

    @NonNull

    public final BaseTextInputEditText edtSenhaAtual;

    @NonNull

    public final BaseTextInputEditText edtSenhaNova;

    @NonNull

    public final BaseTextInputEditText edtSenhaNovaConfirma;

    @NonNull

    public final TextInputLayout laySenhaAtual;

    @NonNull

    public final TextInputLayout laySenhaNova;

    @NonNull

    public final TextInputLayout laySenhaNovaConfirma;

    @NonNull

    public final LinearLayout parentView;

    /**
     * bind reaches this call only when every lookup succeeded, so all fields hold non-null views.
     */
    private FragmentUserNovaSenhaBinding(@NonNull FrameLayout rootView, @NonNull Button btnSalva, @NonNull BaseTextInputEditText edtSenhaAtual, @NonNull BaseTextInputEditText edtSenhaNova, @NonNull BaseTextInputEditText edtSenhaNovaConfirma, @NonNull TextInputLayout laySenhaAtual, @NonNull TextInputLayout laySenhaNova, @NonNull TextInputLayout laySenhaNovaConfirma, @NonNull LinearLayout parentView) {
        this.rootView = rootView;
        this.btnSalva = btnSalva;
        this.edtSenhaAtual = edtSenhaAtual;
        this.edtSenhaNova = edtSenhaNova;
        this.edtSenhaNovaConfirma = edtSenhaNovaConfirma;
        this.laySenhaAtual = laySenhaAtual;
        this.laySenhaNova = laySenhaNova;
        this.laySenhaNovaConfirma = laySenhaNovaConfirma;
        this.parentView = parentView;
    }

    @Override

    @NonNull

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is left unattached and without parent-derived layout params; the caller decides
     * where it goes.
     */
    @NonNull

    public static FragmentUserNovaSenhaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to inflate keeps the return value the layout root even when a parent is given.
     * bind needs that root, since it casts it to FrameLayout; addView then performs the attachment
     * separately.
     */
    @NonNull

    public static FragmentUserNovaSenhaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_nova_senha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static FragmentUserNovaSenhaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out here with id still naming that view, so the code after
        // the block handles all missing-view cases in one place.
        missingId: {
            id = R.id.btn_salva;
            Button btnSalva = ViewBindings.findChildViewById(rootView, id);
            if (btnSalva == null) {
                break missingId;
            }
            id = R.id.edt_senha_atual;
            BaseTextInputEditText edtSenhaAtual = ViewBindings.findChildViewById(rootView, id);
            if (edtSenhaAtual == null) {
                break missingId;
            }
            id = R.id.edt_senha_nova;
            BaseTextInputEditText edtSenhaNova = ViewBindings.findChildViewById(rootView, id);
            if (edtSenhaNova == null) {
                break missingId;
            }
            id = R.id.edt_senha_nova_confirma;
            // The confirmation input is looked up after the other two inputs. If edt_senha_atual
            // and edt_senha_nova_confirma were both absent, the exception would name
            // edt_senha_atual because it is checked first.
            BaseTextInputEditText edtSenhaNovaConfirma = ViewBindings.findChildViewById(rootView, id);
            if (edtSenhaNovaConfirma == null) {
                break missingId;
            }
            id = R.id.lay_senha_atual;
            TextInputLayout laySenhaAtual = ViewBindings.findChildViewById(rootView, id);
            if (laySenhaAtual == null) {
                break missingId;
            }
            id = R.id.lay_senha_nova;
            TextInputLayout laySenhaNova = ViewBindings.findChildViewById(rootView, id);
            if (laySenhaNova == null) {
                break missingId;
            }
            id = R.id.lay_senha_nova_confirma;
            TextInputLayout laySenhaNovaConfirma = ViewBindings.findChildViewById(rootView, id);
            if (laySenhaNovaConfirma == null) {
                break missingId;
            }
            // parent_view is an ID also used by the login and profile layouts; the lookup only
            // searches under rootView, so it finds this layout's container.
            id = R.id.parent_view;
            LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }
            // The cast to FrameLayout throws ClassCastException if bind was given a root of
            // another type.
            return new FragmentUserNovaSenhaBinding((FrameLayout) rootView, btnSalva, edtSenhaAtual,
                    edtSenhaNova, edtSenhaNovaConfirma, laySenhaAtual, laySenhaNova, laySenhaNovaConfirma,
                    parentView);
        }
        // Reached only through a break, so id here is always the ID of the first view that could
        // not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

/*
 * Binds the views of the fragment_user_cadastro layout to typed, final fields, so callers can
 * reach each input without their own findViewById calls. A caller either passes a LayoutInflater
 * to inflate, which builds the layout and hands the new root to bind, or passes an already built
 * root straight to bind. bind looks up each of the 36 required child views by id in a fixed order.
 * On the first one that is absent it throws, instead of returning a partly filled object. The
 * resulting instance holds only references and keeps no other state, and getRoot hands the root
 * FrameLayout back to the host.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Final, and built only through the private constructor, so every instance comes out of bind and
 * has all of its view fields set to non-null views found under one root.
 */
public final class FragmentUserCadastroBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; bind casts the root it
   * receives to FrameLayout, so this is the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Button found under id btn_salvar; like every public field here it is final, so the references
   * cannot be swapped after bind and stay tied to this root for the life of the instance.
   */
  @NonNull
  public final Button btnSalvar;

  /**
   * CountryCodePicker from the com.hbb20 library, found under id cod_pais; it is the only field of
   * a third-party view type, so both the import and the lookup in bind depend on that library's
   * class.
   */
  @NonNull
  public final CountryCodePicker codPais;

  /**
   * First of sixteen BaseTextInputEditText inputs, each with a TextInputLayout field of the same
   * suffix further down (edtBairro with layBairro, edtCep with layCep, and so on); bind fetches
   * all sixteen inputs before any of the layouts.
   */
  @NonNull
  public final BaseTextInputEditText edtBairro;

  @NonNull
  public final BaseTextInputEditText edtCep;

  @NonNull
  public final BaseTextInputEditText edtCidade;

  @NonNull
  public final BaseTextInputEditText edtComplemento;

  @NonNull
  public final BaseTextInputEditText edtCpf;

  @NonNull
  public final BaseTextInputEditText edtEmail;

  @NonNull
  public final BaseTextInputEditText edtEndereco;

  @NonNull
  public final BaseTextInputEditText edtEstado;

  @NonNull
  public final BaseTextInputEditText edtNascimento;

  @NonNull
  public final BaseTextInputEditText edtNome;

  @NonNull
  public final BaseTextInputEditText edtNumero;

  @NonNull
  public final BaseTextInputEditText edtProfissao;

  /**
   * edtSenha and edtSenhaConfirma are separate views with separate ids (edt_senha and
   * edt_senha_confirma); this class does no checking of their contents, so comparing the two texts
   * is up to the caller.
   */
  @NonNull
  public final BaseTextInputEditText edtSenha;

  @NonNull
  public final BaseTextInputEditText edtSenhaConfirma;

  @NonNull
  public final BaseTextInputEditText edtSobrenome;

  @NonNull
  public final BaseTextInputEditText edtTelefone;

  /**
   * Spinner found under id genero_spinner; the binding only holds the reference, so its adapter
   * and choices must be set by the caller after bind returns.
   */
  @NonNull
  public final Spinner generoSpinner;

  /**
   * Start of the sixteen TextInputLayout fields, in the same order as the inputs; the constructor
   * and bind list them in that order too, so a new field must be added at matching spots in the
   * field list, the constructor parameters, the assignments, the lookups and the constructor call.
   */
  @NonNull
  public final TextInputLayout layBairro;

  @NonNull
  public final TextInputLayout layCep;

  @NonNull
  public final TextInputLayout layCidade;

  @NonNull
  public final TextInputLayout layComplemento;

  @NonNull
  public final TextInputLayout layCpf;

  @NonNull
  public final TextInputLayout layEmail;

  @NonNull
  public final TextInputLayout layEndereco;

  @NonNull
  public final TextInputLayout layEstado;

  @NonNull
  public final TextInputLayout layNascimento;

  @NonNull
  public final TextInputLayout layNome;

  @NonNull
  public final TextInputLayout layNumero;

  @NonNull
  public final TextInputLayout layProfissao;

  @NonNull
  public final TextInputLayout laySenha;

  @NonNull
  public final TextInputLayout laySenhaConfirma;

  @NonNull
  public final TextInputLayout laySobrenome;

  @NonNull
  public final TextInputLayout layTelefone;

  /**
   * LinearLayout found under id parent_view; it is a descendant looked up separately, not the root
   * itself, which bind keeps as a FrameLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * Takes the root and the 36 views by position and only stores them; it checks nothing, so the
   * non-null guarantee comes from bind, its single caller.
   */
  private FragmentUserCadastroBinding(@NonNull FrameLayout rootView, @NonNull Button btnSalvar,
      @NonNull CountryCodePicker codPais, @NonNull BaseTextInputEditText edtBairro,
      @NonNull BaseTextInputEditText edtCep, @NonNull BaseTextInputEditText edtCidade,
      @NonNull BaseTextInputEditText edtComplemento, @NonNull BaseTextInputEditText edtCpf,
      @NonNull BaseTextInputEditText edtEmail, @NonNull BaseTextInputEditText edtEndereco,
      @NonNull BaseTextInputEditText edtEstado, @NonNull BaseTextInputEditText edtNascimento,
      @NonNull BaseTextInputEditText edtNome, @NonNull BaseTextInputEditText edtNumero,
      @NonNull BaseTextInputEditText edtProfissao, @NonNull BaseTextInputEditText edtSenha,
      @NonNull BaseTextInputEditText edtSenhaConfirma, @NonNull BaseTextInputEditText edtSobrenome,
      @NonNull BaseTextInputEditText edtTelefone, @NonNull Spinner generoSpinner,
      @NonNull TextInputLayout layBairro, @NonNull TextInputLayout layCep,
      @NonNull TextInputLayout layCidade, @NonNull TextInputLayout layComplemento,
      @NonNull TextInputLayout layCpf, @NonNull TextInputLayout layEmail,
      @NonNull TextInputLayout layEndereco, @NonNull TextInputLayout layEstado,
      @NonNull TextInputLayout layNascimento, @NonNull TextInputLayout layNome,
      @NonNull TextInputLayout layNumero, @NonNull TextInputLayout layProfissao,
      @NonNull TextInputLayout laySenha, @NonNull TextInputLayout laySenhaConfirma,
      @NonNull TextInputLayout laySobrenome, @NonNull TextInputLayout layTelefone,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.codPais = codPais;
    this.edtBairro = edtBairro;
    this.edtCep = edtCep;
    this.edtCidade = edtCidade;
    this.edtComplemento = edtComplemento;
    this.edtCpf = edtCpf;
    this.edtEmail = edtEmail;
    this.edtEndereco = edtEndereco;
    this.edtEstado = edtEstado;
    this.edtNascimento = edtNascimento;
    this.edtNome = edtNome;
    this.edtNumero = edtNumero;
    this.edtProfissao = edtProfissao;
    this.edtSenha = edtSenha;
    this.edtSenhaConfirma = edtSenhaConfirma;
    this.edtSobrenome = edtSobrenome;
    this.edtTelefone = edtTelefone;
    this.generoSpinner = generoSpinner;
    this.layBairro = layBairro;
    this.layCep = layCep;
    this.layCidade = layCidade;
    this.layComplemento = layComplemento;
    this.layCpf = layCpf;
    this.layEmail = layEmail;
    this.layEndereco = layEndereco;
    this.layEstado = layEstado;
    this.layNascimento = layNascimento;
    this.layNome = layNome;
    this.layNumero = layNumero;
    this.layProfissao = layProfissao;
    this.laySenha = laySenha;
    this.laySenhaConfirma = laySenhaConfirma;
    this.laySobrenome = laySobrenome;
    this.layTelefone = layTelefone;
    this.parentView = parentView;
  }

  /**
   * Returns the FrameLayout that bind received; for instances built by inflate, this is the view
   * just inflated from fragment_user_cadastro.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the layout is built without
   * parent layout params and left detached.
   */
  @NonNull
  public static FragmentUserCadastroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then calls parent.addView itself when
   * attachToParent is true, so parent supplies layout params whenever it is given; attachToParent
   * true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentUserCadastroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_cadastro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById on the given root and returns
   * a binding only if all 36 are found; rootView must be a FrameLayout, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static FragmentUserCadastroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be named in the error.
    int id;
    // Every null check breaks out of this block to the throw below; only falling through all 36
    // checks reaches the return inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the first one in this order is reported.
      id = R.id.btn_salvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the target type comes from the local variable; a view
      // with this id but of another class would throw ClassCastException here rather than being
      // reported as missing.
      id = R.id.cod_pais;
      CountryCodePicker codPais = ViewBindings.findChildViewById(rootView, id);
      if (codPais == null) {
        break missingId;
      }

      id = R.id.edt_bairro;
      BaseTextInputEditText edtBairro = ViewBindings.findChildViewById(rootView, id);
      if (edtBairro == null) {
        break missingId;
      }

      // Example: if the layout had no view with id edt_cep, btnSalvar through edtBairro would be
      // found, id would be set to R.id.edt_cep, and the lookup would return null; the break would
      // leave id at that value, so the error would name edt_cep.
      id = R.id.edt_cep;
      BaseTextInputEditText edtCep = ViewBindings.findChildViewById(rootView, id);
      if (edtCep == null) {
        break missingId;
      }

      id = R.id.edt_cidade;
      BaseTextInputEditText edtCidade = ViewBindings.findChildViewById(rootView, id);
      if (edtCidade == null) {
        break missingId;
      }

      id = R.id.edt_complemento;
      BaseTextInputEditText edtComplemento = ViewBindings.findChildViewById(rootView, id);
      if (edtComplemento == null) {
        break missingId;
      }

      id = R.id.edt_cpf;
      BaseTextInputEditText edtCpf = ViewBindings.findChildViewById(rootView, id);
      if (edtCpf == null) {
        break missingId;
      }

      id = R.id.edt_email;
      BaseTextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_endereco;
      BaseTextInputEditText edtEndereco = ViewBindings.findChildViewById(rootView, id);
      if (edtEndereco == null) {
        break missingId;
      }

      id = R.id.edt_estado;
      BaseTextInputEditText edtEstado = ViewBindings.findChildViewById(rootView, id);
      if (edtEstado == null) {
        break missingId;
      }

      id = R.id.edt_nascimento;
      BaseTextInputEditText edtNascimento = ViewBindings.findChildViewById(rootView, id);
      if (edtNascimento == null) {
        break missingId;
      }

      id = R.id.edt_nome;
      BaseTextInputEditText edtNome = ViewBindings.findChildViewById(rootView, id);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.edt_numero;
      BaseTextInputEditText edtNumero = ViewBindings.findChildViewById(rootView, id);
      if (edtNumero == null) {
        break missingId;
      }

      id = R.id.edt_profissao;
      BaseTextInputEditText edtProfissao = ViewBindings.findChildViewById(rootView, id);
      if (edtProfissao == null) {
        break missingId;
      }

      id = R.id.edt_senha;
      BaseTextInputEditText edtSenha = ViewBindings.findChildViewById(rootView, id);
      if (edtSenha == null) {
        break missingId;
      }

      id = R.id.edt_senha_confirma;
      BaseTextInputEditText edtSenhaConfirma = ViewBindings.findChildViewById(rootView, id);
      if (edtSenhaConfirma == null) {
        break missingId;
      }

      id = R.id.edt_sobrenome;
      BaseTextInputEditText edtSobrenome = ViewBindings.findChildViewById(rootView, id);
      if (edtSobrenome == null) {
        break missingId;
      }

      id = R.id.edt_telefone;
      BaseTextInputEditText edtTelefone = ViewBindings.findChildViewById(rootView, id);
      if (edtTelefone == null) {
        break missingId;
      }

      // The Spinner is fetched between the last input and the first layout, matching the field
      // order; keeping the lists aligned is what lets the constructor call stay positional.
      id = R.id.genero_spinner;
      Spinner generoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (generoSpinner == null) {
        break missingId;
      }

      id = R.id.lay_bairro;
      TextInputLayout layBairro = ViewBindings.findChildViewById(rootView, id);
      if (layBairro == null) {
        break missingId;
      }

      id = R.id.lay_cep;
      TextInputLayout layCep = ViewBindings.findChildViewById(rootView, id);
      if (layCep == null) {
        break missingId;
      }

      id = R.id.lay_cidade;
      TextInputLayout layCidade = ViewBindings.findChildViewById(rootView, id);
      if (layCidade == null) {
        break missingId;
      }

      id = R.id.lay_complemento;
      TextInputLayout layComplemento = ViewBindings.findChildViewById(rootView, id);
      if (layComplemento == null) {
        break missingId;
      }

      id = R.id.lay_cpf;
      TextInputLayout layCpf = ViewBindings.findChildViewById(rootView, id);
      if (layCpf == null) {
        break missingId;
      }

      id = R.id.lay_email;
      TextInputLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_endereco;
      TextInputLayout layEndereco = ViewBindings.findChildViewById(rootView, id);
      if (layEndereco == null) {
        break missingId;
      }

      id = R.id.lay_estado;
      TextInputLayout layEstado = ViewBindings.findChildViewById(rootView, id);
      if (layEstado == null) {
        break missingId;
      }

      id = R.id.lay_nascimento;
      TextInputLayout layNascimento = ViewBindings.findChildViewById(rootView, id);
      if (layNascimento == null) {
        break missingId;
      }

      id = R.id.lay_nome;
      TextInputLayout layNome = ViewBindings.findChildViewById(rootView, id);
      if (layNome == null) {
        break missingId;
      }

      id = R.id.lay_numero;
      TextInputLayout layNumero = ViewBindings.findChildViewById(rootView, id);
      if (layNumero == null) {
        break missingId;
      }

      id = R.id.lay_profissao;
      TextInputLayout layProfissao = ViewBindings.findChildViewById(rootView, id);
      if (layProfissao == null) {
        break missingId;
      }

      id = R.id.lay_senha;
      TextInputLayout laySenha = ViewBindings.findChildViewById(rootView, id);
      if (laySenha == null) {
        break missingId;
      }

      id = R.id.lay_senha_confirma;
      TextInputLayout laySenhaConfirma = ViewBindings.findChildViewById(rootView, id);
      if (laySenhaConfirma == null) {
        break missingId;
      }

      id = R.id.lay_sobrenome;
      TextInputLayout laySobrenome = ViewBindings.findChildViewById(rootView, id);
      if (laySobrenome == null) {
        break missingId;
      }

      id = R.id.lay_telefone;
      TextInputLayout layTelefone = ViewBindings.findChildViewById(rootView, id);
      if (layTelefone == null) {
        break missingId;
      }

      // Last lookup, reached only once the other 35 views have been found.
      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; since most share a type, swapping two
      // of them still compiles but binds a field to the wrong view.
      return new FragmentUserCadastroBinding((FrameLayout) rootView, btnSalvar, codPais, edtBairro,
          edtCep, edtCidade, edtComplemento, edtCpf, edtEmail, edtEndereco, edtEstado,
          edtNascimento, edtNome, edtNumero, edtProfissao, edtSenha, edtSenhaConfirma, edtSobrenome,
          edtTelefone, generoSpinner, layBairro, layCep, layCidade, layComplemento, layCpf,
          layEmail, layEndereco, layEstado, layNascimento, layNome, layNumero, layProfissao,
          laySenha, laySenhaConfirma, laySobrenome, layTelefone, parentView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name ending in, for example, id/edt_cep, so the message names the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

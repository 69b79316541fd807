/*
 * Shows a user registration form that also edits an existing profile. In edit mode, the arguments
 * carry an edit flag and a serialized Listener: the view model receives that data, the email field
 * is locked, the password fields are hidden and every field is prefilled. setFragmentView runs
 * initViews before changeColors, because changeColors indexes the two lists that initViews fills;
 * it then installs the input masks and wires each field's text changes into view-model intents.
 * renderStateFlow sends the view model's UI state and modal state to separate collector objects,
 * and saving is only requested while Utils reports an internet connection.
 */
package br.com.cyroto.progressoam.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.viewModels
import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.databinding.FragmentUserCadastroBinding
import br.com.cyroto.progressoam.fragments.BaseFragment
import br.com.cyroto.progressoam.helpers.ColorsUtils
import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.helpers.Utils
import br.com.cyroto.progressoam.models.listener.Listener
import br.com.cyroto.progressoam.service.AccessPlayClient
import br.com.cyroto.progressoam.viewmodels.login.SignInViewModel
import br.com.cyroto.progressoam.viewmodels.login.SignInViewModel.SignInUiState
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class SigInFragment: Hilt_SigInFragment() {

    companion object{
        val TAG: String = SigInFragment::class.java.name
    }

    // Binding ViewModel
    private val viewModel: SignInViewModel by viewModels()
    /**
     * Assigned only in setFragmentView; any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUserCadastroBinding
    @Inject
    lateinit var accessPlayClient: AccessPlayClient

    /**
     * Set only in setFragmentView before initViews runs, so initViews already sees the final mode.
     */
    private var isEditar = false
    @Inject
    lateinit var session: Sessao

    /**
     * Parallel to editList: the layout at index i wraps the edit text at index i, and both lists
     * hold 16 entries.
     */
    private var layList: List<TextInputLayout> = listOf()
    private var editList: List<TextInputEditText> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parent.showMiniPlayer(true)
    }

    override fun setFragmentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserCadastroBinding.inflate(inflater, container, false)

        val bundle: Bundle? = arguments
        var userData = Listener()
        // Edit mode needs both the true flag and a non-null serialized object; otherwise userData
        // stays an empty Listener and the form opens for a new registration.
        if ((bundle != null) && (bundle.getBoolean("editar_cadastro") && bundle.getSerializable("OBJETO_LISTENER") != null)) {
            userData = bundle.getSerializable("OBJETO_LISTENER") as Listener
            viewModel.receiveUserData(userData)
            isEditar = true
        }
        // Called in both modes, so the view model receives false explicitly when no edit data
        // arrived.
        viewModel.setEditMode(isEditar)

        initViews()
        changeColors()
        setMasks()
        performActions()

        parent.setTitulo(getString(R.string.cadastro))
        if (isEditar) {
            // Without a "COGNITO_USER" map in the session, the fields are left empty, the fragment
            // navigates back and the inflated view is still returned.
            if (session.getMap("COGNITO_USER") == null) parent.backToFirstFragment()
            else{
                setData(userData)
                parent.setTitulo("Editar cadastro")
            }
        }
        return binding.root
    }

    override fun renderStateFlow() {
        // Collecting suspends for as long as the flow keeps emitting, so each flow gets its own
        // observe block; a second collect placed here would not start while the first one is
        // active.
        observe {
            /**
             * Observe o Estado da UI.
             */
            viewModel.uiState.collect {
                // A new collector is built for every emitted state and given this fragment so it
                // can reach the views.
                SignInUiStateCollector(this@SigInFragment).collect(it)
            }
        }
        observe {
            /**
             * Observe o Estado do Modal.
             */
            viewModel.modalState.collect {
                ModalStateCollector(this@SigInFragment).collect(it)
            }
        }
    }

    /**
     * Each handler sends the field's whole current text, or an empty string when the text is null.
     */
    private fun performActions() {
        // Email
        binding.edtEmail.setOnTextChanged { newText ->
            viewModel.onGetIntent(SignInUiState.SignInIntent.UpdateEmail(newText = newText ?: "", false))
        }
        // Nome
        binding.edtNome.setOnTextChanged { newText ->
            viewModel.onGetIntent(SignInUiState.SignInIntent.UpdateName(newText = newText ?: "", false))
        }
        // Sobrenome
        binding.edtSobrenome.setOnTextChanged { newText ->
            viewModel.onGetIntent(SignInUiState.SignInIntent.UpdateLastName(newText = newText ?: "", false))
        }
        // Telefone
        binding.edtTelefone.setOnTextChanged { newText ->
            viewModel.onGetIntent(
                SignInUiState.SignInIntent.UpdatePhone(
                newText = newText ?: "",
                isoCode = binding.codPais.selectedCountryCode,
                false
            ))
        }
        // A country change resends the phone text already typed together with the new country
        // code, so the phone number is evaluated again without the user retyping it.
        binding.codPais.setOnCountryChangeListener {
            viewModel.onGetIntent(
                SignInUiState.SignInIntent.UpdatePhone(
                    newText = "${binding.edtTelefone.text}",
                    isoCode = binding.codPais.selectedCountryCode,
                    false
            ))
        }
        // Data de Nascimento
        binding.edtNascimento.setOnTextChanged { newText ->
            viewModel.onGetIntent(
                SignInUiState.SignInIntent.UpdateBirthDate(
                    newText = newText ?: "",
                    false
            ))
        }
        // Password
        binding.edtSenha.setOnTextChanged { newText ->
            viewModel.onGetIntent(
                SignInUiState.SignInIntent.UpdatePassword(
                    password = newText ?: "",
                    false,
                    passwordConfirm = "${binding.edtSenhaConfirma.text}",
                    null
            ))
        }
        // The confirmation handler also sends the current password, so both values reach the view
        // model on every change of either field.
        binding.edtSenhaConfirma.setOnTextChanged { newText ->
            viewModel.onGetIntent(
                SignInUiState.SignInIntent.UpdatePassword(
                    password = "${binding.edtSenha.text}",
                    null,
                    passwordConfirm = newText ?: "",
                    false
            ))
        }

        binding.btnSalvar.setOnClickListener{
            // When offline, the click does nothing and no save intent is sent.
            if (!Utils.internetIsConnected(context))
                return@setOnClickListener
            viewModel.onGetIntent(SignInUiState.SignInIntent.Save)
        }
    }

    private fun initViews() {
        // The order here must match editList, because changeColors pairs the two lists by index.
        layList = listOf(binding.layEmail, binding.layNome, binding.laySobrenome, binding.layTelefone, binding.layNascimento, binding.layCep, binding.layEndereco, binding.layNumero, binding.layCidade, binding.layEstado, binding.layBairro, binding.layComplemento, binding.layProfissao, binding.layCpf, binding.laySenha, binding.laySenhaConfirma)
        editList = listOf(binding.edtEmail, binding.edtNome, binding.edtSobrenome, binding.edtTelefone, binding.edtNascimento, binding.edtCep, binding.edtEndereco, binding.edtNumero, binding.edtCidade, binding.edtEstado, binding.edtBairro, binding.edtComplemento, binding.edtProfissao, binding.edtCpf, binding.edtSenha, binding.edtSenhaConfirma)
        // When editing, the email cannot be changed and both password fields are hidden.
        if (isEditar){
            binding.edtEmail.isEnabled = false
            binding.laySenha.visibility = View.GONE
            binding.laySenhaConfirma.visibility = View.GONE
        }
    }

    private fun changeColors() {
        // Muda cores dos edit textis e labels
        for (i in 0..15) {
            // The bound 0..15 covers exactly the 16 pairs; adding a field means updating both
            // lists and this bound, or the loop either skips the new pair or throws
            // IndexOutOfBoundsException.
            ColorsUtils.changeTextInputColor(session, layList[i], editList[i])
        }

        // Muda cor do texto do genero do spinner
        binding.generoSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The child at index 0 is the view showing the selected item, recolored on each
                // selection; the cast requires the spinner's item layout to be a TextView.
                ColorsUtils.changeTextViewColor(session, parent.getChildAt(0) as TextView)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Muda cor do botao
        ColorsUtils.changeButtonColor(session, binding.btnSalvar)
    }

    private fun setMasks() {
        // Telefones

        val formatsTel: MutableList<String> = ArrayList()
        // With the PREFIX strategy the library picks whichever format best matches the start of
        // the typed text; the primary format takes 11 digits, so 12345678901 appears as (12) 3
        // 4567-8901.
        formatsTel.add("([000]) [000]-[00]-[00]")
        val maskTel = "([00]) [0] [0000]-[0000]"
        val telListener = object : MaskedTextChangedListener.ValueListener {
            // This value listener is empty; the phone text reaches the view model through
            // setOnTextChanged in performActions.
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {}
        }
        // The hint is set to the mask's placeholder, so the empty field shows the expected layout.
        binding.edtTelefone.hint = MaskedTextChangedListener.installOn(
            editText = binding.edtTelefone,
            primaryFormat = maskTel,
            affineFormats = formatsTel,
            affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
            valueListener = telListener).placeholder()

        // Cep
        val maskCep = "[00000]-[000]"
        val cepListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {}
        }
        binding.edtCep.hint = MaskedTextChangedListener.installOn(
            editText = binding.edtCep,
            primaryFormat = maskCep,
            valueListener = cepListener).placeholder()

        // Cpf
        val maskCpf = "[000].[000].[000]-[00]"
        val cpfListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {}
        }
        binding.edtCpf.hint = MaskedTextChangedListener.installOn(
            editText = binding.edtCpf,
            primaryFormat = maskCpf,
            valueListener = cpfListener).placeholder()

        // Data de nascimento
        val maskNasc = "[00]/[00]/[0000]"
        val nascListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {}
        }
        binding.edtNascimento.hint = MaskedTextChangedListener.installOn(
            editText = binding.edtNascimento,
            primaryFormat = maskNasc,
            valueListener = nascListener).placeholder()
    }

    private fun setData(userData: Listener) {
        binding.edtNome.setText(userData.name)
        binding.edtEmail.setText(userData.email)
        binding.edtSobrenome.setText(userData.familyName)
        // Remove o prefixo do codigo do pais
        binding.edtTelefone.setText(userData.phoneNumber.substring(3))
        // The masks are already installed when setData runs, so the prefilled text is formatted by
        // them.
        binding.edtNascimento.setText(userData.birthdate)
        binding.edtCep.setText(userData.address.cep)
        binding.edtEndereco.setText(userData.address.address)
        binding.edtNumero.setText(userData.address.number)
        binding.edtCidade.setText(userData.address.city)
        binding.edtEstado.setText(userData.address.state)
        binding.edtBairro.setText(userData.address.district)
        binding.edtComplemento.setText(userData.address.complement)
        binding.edtProfissao.setText(userData.occupation)
        binding.edtCpf.setText(userData.cpf)

        val spinnerAdapter = binding.generoSpinner.adapter
        // Compares each adapter item to the stored gender with equals; when nothing matches, the
        // spinner keeps its default selection.
        for (i in 0 until spinnerAdapter.count){
            if (spinnerAdapter.getItem(i) == userData.gender){
                binding.generoSpinner.setSelection(i)
                break
            }
        }
    }

}

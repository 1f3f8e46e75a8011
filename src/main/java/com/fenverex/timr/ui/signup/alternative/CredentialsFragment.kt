/*
 * Shows the first signup page: it reads name, email and password, asks the shared view model to
 * validate them, and then either moves to the identifier page or shows each field's error under
 * its input. The view model is taken from the activity, so both pages share the stored
 * credentials.
 */
package com.fenverex.timr.ui.signup.alternative

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.google.android.material.textfield.TextInputLayout
import com.fenverex.timr.R
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class CredentialsFragment : DaggerFragment() {

    /**
     * Filled by injection during super.onAttach, which is why onAttach calls super before using
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AlternativeSignupViewModel

    @BindView(R.id.editTextUsername)
    lateinit var editTextUsername: EditText

    @BindView(R.id.editTextEmail)
    lateinit var editTextEmail: EditText

    @BindView(R.id.editTextPassword)
    lateinit var editTextPassword: EditText

    @BindView(R.id.containerUsername)
    lateinit var textInputLayoutUsername: TextInputLayout

    @BindView(R.id.containerEmail)
    lateinit var textInputLayoutEmail: TextInputLayout

    @BindView(R.id.containerPassword)
    lateinit var textInputLayoutPassword: TextInputLayout

    /**
     * Set in onCreateView and released in onDestroyView so the bound views are not held after the
     * view is gone.
     */
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so this page and the identifier page get the same view model
        // instance.
        requireActivity().let { activity ->
            viewModel = ViewModelProviders.of(activity, viewModelFactory).get(AlternativeSignupViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_alt_signup_1, container, false)

        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        unbinder?.unbind()
    }

    @OnClick(R.id.buttonCancel)
    fun cancelClicked() {
        (activity as AlternativeSignupActivity?)?.showCancelDialog()
    }

    @OnClick(R.id.buttonNext)
    fun nextClicked() {
        // view is null if the fragment has no view, in which case the keyboard step is skipped.
        view?.let {
            hideKeyboardAndClearFocus(it)
        }

        val username = editTextUsername.text.toString()
        val email = editTextEmail.text.toString()
        val password = editTextPassword.text.toString()
        // On success validateInput also stores the trimmed credentials that signUp later uses.
        val (validationSuccessful, validationMessages) = viewModel.validateInput(username, email, password)
        if (validationSuccessful) {
            viewModel.goToIdentifierFragment()
        } else {
            // Each message may be null, which clears that field's error, so only failing fields
            // keep one.
            val (username, email, password) = validationMessages
            textInputLayoutUsername.error = username
            textInputLayoutEmail.error = email
            textInputLayoutPassword.error = password
        }
    }

    /**
     * Fires on every text change, clearing the error as soon as the user edits the field.
     */
    @OnTextChanged(R.id.editTextUsername)
    fun usernameFocusChanged() {
        textInputLayoutUsername.error = null
    }

    @OnTextChanged(R.id.editTextEmail)
    fun emailFocusChanged() {
        textInputLayoutEmail.error = null
    }

    @OnTextChanged(R.id.editTextPassword)
    fun passwordFocusChanged() {
        textInputLayoutPassword.error = null
    }
}

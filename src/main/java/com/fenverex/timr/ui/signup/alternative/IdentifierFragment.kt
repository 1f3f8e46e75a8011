package com.fenverex.timr.ui.signup.alternative

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.google.android.material.textfield.TextInputLayout
import com.fenverex.timr.R
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus

import dagger.android.support.DaggerFragment
import javax.inject.Inject

class IdentifierFragment : DaggerFragment() {

    /**
     * Filled by Dagger inside DaggerFragment's super.onAttach, so it is ready by the time onAttach
     * builds the view model below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the host activity's store, so it is the same instance for any other fragment
     * of that activity that asks for this type.
     */
    private lateinit var viewModel: AlternativeSignupViewModel

    @BindView(R.id.text_input_layout_url)
    lateinit var textInputLayoutUrl: TextInputLayout

    @BindView(R.id.edittext_url)
    lateinit var editTextUrl: PrefixedEditText

    @BindView(R.id.progress_bar_timr_url)
    lateinit var progressBarTimrUrl: ProgressBar

    @BindView(R.id.group_default)
    lateinit var groupDefault: Group

    @BindView(R.id.group_loading)
    lateinit var groupLoading: Group

    @BindView(R.id.textview_miscs)
    lateinit var textViewTOS: TextView

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This must come after super.onAttach, because that call performs the injection that sets
        // viewModelFactory.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            AlternativeSignupViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_alt_signup_2, container, false)
        // Kept so onDestroyView can release the bindings; the @BindView fields must not be used
        // after that.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editTextUrl.setCompoundDrawableText(
            "https://",
            ".timr.com"
        )

        // Using viewLifecycleOwner means a recreated view starts with fresh observers, so none are
        // left over from an earlier view.
        viewModel.timrUrlValid.observe(viewLifecycleOwner,
            Observer {
                // A valid status shows a green help line. An invalid one shows the view model's
                // message in red. Any other value, including null, clears the error and uses the
                // accent colour.
                when (it) {
                    is TimrUrlValid -> {
                        setErrorMessageAndColor(
                            textInputLayoutUrl,
                            getString(R.string.connect_timr_url_help),
                            R.color.timr_green
                        )
                    }

                    is TimrUrlInvalid -> {
                        setErrorMessageAndColor(
                            textInputLayoutUrl,
                            it.text,
                            R.color.error_red
                        )
                    }

                    else -> {
                        setErrorMessageAndColor(
                            textInputLayoutUrl,
                            null,
                            R.color.accent
                        )
                    }
                }
            })

        viewModel.signingUp.observe(viewLifecycleOwner,
            Observer {
                // While signing up, the form group is hidden and the loading group is shown;
                // otherwise it is the reverse.
                groupDefault.visibility = if (it) View.GONE else View.VISIBLE
                groupLoading.visibility = if (it) View.VISIBLE else View.GONE
            })

        viewModel.validatingTimrUrl.observe(viewLifecycleOwner, Observer {
            // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift
            // when validation starts or stops.
            if (it) progressBarTimrUrl.visibility = View.VISIBLE
            else progressBarTimrUrl.visibility = View.INVISIBLE
        })

        textViewTOS.movementMethod = LinkMovementMethod.getInstance()
        // The string is parsed as HTML, and the LinkMovementMethod set above makes its links
        // tappable.
        textViewTOS.text = HtmlCompat.fromHtml(getString(R.string.alt_signup_finish_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.edittext_url)
    fun timrUrlChanged(timrUrl: CharSequence) {
        // The old error is cleared at once, and the observer shows a new one when a status is
        // posted. Input is trimmed, so " acme " is checked as "acme".
        textInputLayoutUrl.error = null
        viewModel.timrUrlValidation(timrUrl.toString().trim())
    }

    private fun setErrorMessageAndColor(layout: TextInputLayout, message: String?, colorRes: Int) {
        // Stroke, hint and error text all take the same colour, and a null message removes the
        // error text.
        layout.boxStrokeColor = ContextCompat.getColor(layout.context, colorRes)
        layout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(layout.context, colorRes))
        layout.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(layout.context, colorRes)))
        layout.error = message
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_previous)
    fun previousClicked() {
        view?.let { hideKeyboardAndClearFocus(it) }
        viewModel.goToCredentialsFragment()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_finish)
    fun finishClicked() {
        view?.let { hideKeyboardAndClearFocus(it) }

        // Only a valid status starts signup, and it passes the trimmed field text. A null status
        // shows the "empty" error in red. An invalid status matches no branch, so the error the
        // observer already set stays on screen.
        when (val status = viewModel.timrUrlValid.value) {
            is TimrUrlValid -> viewModel.signUp(requireActivity(), editTextUrl.text.toString().trim())
            null -> {
                textInputLayoutUrl.setErrorTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.error_red)
                    )
                )
                textInputLayoutUrl.error = getString(R.string.signup_identifier_empty)
            }
        }
    }

    @SuppressWarnings("unused")
    @OnFocusChange(R.id.edittext_url)
    fun focusChange(hasFocus: Boolean) {
        // On focus, the hint becomes the URL label, in the accent colour if the field is empty. On
        // losing focus with an empty field, the hint goes back to the signup hint in a secondary
        // colour. With text present, losing focus leaves the hint as it is.
        if (hasFocus) {
            textInputLayoutUrl.hint = getString(R.string.timr_url)
            if (editTextUrl.text.isNullOrBlank()) {
                textInputLayoutUrl.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.accent))
            }
        } else {
            if (editTextUrl.text.isNullOrBlank()) {
                textInputLayoutUrl.defaultHintTextColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.secondary_text_dark
                    )
                )
                textInputLayoutUrl.hint = getString(R.string.alt_signup_hint)
            }
        }
    }
}

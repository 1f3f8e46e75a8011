/*
 * Shows a screen about working-time validation, with one button that opens an information page in
 * a custom tab and another that closes the screen through the activity's back handling. The view
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.fenverex.timr.ui.info

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentValidationInfoBinding
import com.fenverex.timr.util.TimrUtils

class ValidationInfoFragment : Fragment() {

  private var _binding: FragmentValidationInfoBinding? = null

  private val binding
    get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentValidationInfoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding lets the destroyed view be released while the fragment may still exist;
    // using binding after this throws.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.buttonInfo.setOnClickListener {
      TimrUtils.getCustomTabIntent().launchUrl(
        requireActivity(),
        Uri.parse(getString(R.string.validate_working_time_information_url))
      )
    }

    binding.buttonClose.setOnClickListener {
      requireActivity().onBackPressed()
    }
  }
}

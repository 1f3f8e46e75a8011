package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenverex.timr.databinding.WizardStartBinding

/**
 * First wizard page: it only introduces the wizard, so the defaults of WizardFragment (always
 * valid, nothing to save) apply.
 */
class WizardStartFragment : WizardFragment() {

    private var _binding: WizardStartBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WizardStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), this::class.java.simpleName)
    }
}

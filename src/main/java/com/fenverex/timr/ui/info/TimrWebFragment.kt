/*
 * Shows the last welcome-flow page: a view-binding layout that shows the stored timr URL and has a
 * button that opens an info web page. getScreen builds this page's flow entry, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.fenverex.timr.ui.info

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentTimrWebBinding
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.ui.info.screenflows.Screen
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils

class TimrWebFragment : InfoFragment() {
    companion object {
        /**
         * Passes this class's full name, so the Screen records TimrWebFragment rather than
         * InfoFragment as the fragment to show.
         */
        fun getScreen(title: String, content: String, imageRes: Int): Screen {
            return InfoFragment.getScreen(title, content, imageRes, TimrWebFragment::class.java.name)
        }
    }
    
    override val layoutResource = R.layout.fragment_info_layout_1

    private var _binding: FragmentTimrWebBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentTimrWebBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTimrUrl.text = Preferences(requireContext()).getTimrUrl()
        binding.buttonInfo.setOnClickListener {
            // Does nothing when the fragment is no longer attached to an activity.
            activity?.let { activity ->
                TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(
                    activity,
                    Uri.parse(getString(R.string.welcome_url_info))
                )
            }
        }
    }
}

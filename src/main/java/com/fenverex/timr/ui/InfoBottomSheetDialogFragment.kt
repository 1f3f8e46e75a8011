/*
 * Shows a bottom sheet whose title and message are string resource ids. newInstance stores them as
 * fragment arguments, and onViewCreated reads them back, so they survive the fragment being
 * recreated. The view binding exists only from onCreateView to onDestroyView.
 */
package com.fenverex.timr.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenverex.timr.databinding.BottomSheetFragmentInfoBinding

/**
 * Bottom sheet that shows a title and a message from string resources and closes on OK.
 */
class InfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        /**
         * The ids go into arguments instead of fields, because a fragment recreated by the system
         * gets back only its arguments.
         */
        fun newInstance(@StringRes title: Int, @StringRes message: Int): InfoBottomSheetDialogFragment {
            return InfoBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TITLE, title)
                    putInt(ARG_MESSAGE, message)
                }
            }
        }
    }

    private var _binding: BottomSheetFragmentInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetFragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitle.setText(requireArguments().getInt(ARG_TITLE))
        binding.textViewMessage.setText(requireArguments().getInt(ARG_MESSAGE))
        binding.buttonOk.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not kept while the fragment object itself
        // is still alive.
        _binding = null
    }
}

/*
 * Builds and shows one page of an info screen flow: getScreen packs a title, text and drawable
 * resource into a Screen, and the fragment later reads the text and image back from its arguments.
 * The view binding is created in onCreateView and cleared in onDestroyView, so binding may only be
 * used between those two calls.
 */
package com.fenverex.timr.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentInfoLayout1Binding
import com.fenverex.timr.ui.info.screenflows.Screen

open class InfoFragment : Fragment() {
    protected open val layoutResource: Int = R.layout.fragment_info_layout_1
    private var _binding: FragmentInfoLayout1Binding? = null

    companion object {
        /**
         * The fragment name defaults to this class; a subclass name may be passed instead, and
         * InfoScreenActivity then instantiates that class with the same argument keys.
         */
        fun getScreen(
            title: String,
            content: String,
            @DrawableRes imageRes: Int,
            fragmentName: String? = null
        ): Screen {
            return Screen(
                fragmentName ?: InfoFragment::class.java.name,
                Bundle().apply {
                    // This fragment never shows the title; InfoScreenActivity reads it for the
                    // toolbar.
                    putString("title", title)
                    putString("content", content)
                    putInt("image", imageRes)
                }
            )
        }
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInfoLayout1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val params = arguments
        params?.let {
            binding.textContent.text = it.getString("content")
            binding.imageView.setImageDrawable(it.getInt("image").let { res ->
                ContextCompat.getDrawable(view.context, res)
            })
        }
    }
}

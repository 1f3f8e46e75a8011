/*
 * Spinner that tells selections made by the user apart from selections made in code. It registers
 * itself as the framework's selection listener and forwards each event to the listener callers
 * set. Clearing isUserActionOnSpinner before a programmatic change, through the three-argument
 * setSelection or setUserActionOnSpinner, keeps that change from setting isUserChangedSelection.
 * Both flags are saved and restored in a Bundle together with the superclass state.
 */
package com.fenverex.timr.ui.viewelements

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import com.fenverex.timr.util.getParcelable

class SelectionSourceAwareSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AppCompatSpinner(context, attrs), AdapterView.OnItemSelectedListener {
    /**
     * Turns true on the first selection counted as a user action; this class only resets it on
     * restore.
     */
    var isUserChangedSelection = false

    internal var mListener: AdapterView.OnItemSelectedListener? = null

    /**
     * True by default, so a selection event counts as user-made unless code cleared this flag just
     * before it.
     */
    private var isUserActionOnSpinner = true

    init {
        // Listen to our own events
        super.setOnItemSelectedListener(this)
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putBoolean("isUserChangedSelection", isUserChangedSelection)
        bundle.putBoolean("isUserActionOnSpinner", isUserActionOnSpinner)
        return bundle
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (isUserActionOnSpinner) {
            isUserChangedSelection = true
        }
        mListener?.onItemSelected(parent, view, position, id)
        // Reset after forwarding so only the one event following a programmatic change is exempt;
        // for example, setSelection(2, false, false) leaves isUserChangedSelection as it was, and
        // the next selection sets it.
        isUserActionOnSpinner = true
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        mListener?.onNothingSelected(parent)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        // A state that is not a Bundle falls back to the initial values, true and false.
        isUserActionOnSpinner = bundle?.getBoolean("isUserActionOnSpinner") ?: true
        isUserChangedSelection = bundle?.getBoolean("isUserChangedSelection") ?: false
        super.onRestoreInstanceState(bundle.getParcelable("superState", Parcelable::class.java))
    }

    override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        // Selections are forwarded to this listener from onItemSelected
        mListener = listener
    }

    fun setSelection(pos: Int, animate: Boolean, userActionOnSpinner: Boolean) {
        isUserActionOnSpinner = userActionOnSpinner
        setSelection(pos, animate)
    }

    fun setUserActionOnSpinner(isUserActionOnSpinner: Boolean) {
        this.isUserActionOnSpinner = isUserActionOnSpinner
    }
}

/*
 * Base class for wizard pages that injects the shared view-model factory and analytics service and
 * defines hooks a host can call on each page. By default every page is valid and saving, updating
 * and error reporting do nothing.
 */
package com.fenverex.timr.ui.setupwizard

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import javax.inject.Inject

abstract class WizardFragment : DaggerTimrBaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    open fun isValid(): Boolean = true

    open fun saveChanges() {}

    open fun updateView() {}

    open fun showErrorDialog() {}

    fun createAndShowDialog(
        @StringRes title: Int,
        @StringRes message: Int,
    ) {
        // context is null while the fragment is detached, and then no dialog is shown.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
        }
    }
}

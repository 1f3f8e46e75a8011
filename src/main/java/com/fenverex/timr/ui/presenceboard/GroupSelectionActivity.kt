/*
 * Hosts the group selection flow and returns the chosen group to its caller. An optional
 * "selectedGroupId" string extra preselects a group in the view model. The activity starts with
 * GroupSelectionFragment and swaps in GroupSearchFragment, with a back stack entry, when the
 * "openSearch" result arrives. A "group_selected" result ends the activity with RESULT_OK and the
 * Group.
 */
package com.fenverex.timr.ui.presenceboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.databinding.ActivityGroupSelectionBinding
import com.fenverex.timr.extensions.view.consumeInsets
import androidx.core.os.BundleCompat
import javax.inject.Inject

class GroupSelectionActivity : DaggerTimrBaseActivity() {
    private lateinit var binding: ActivityGroupSelectionBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: GroupSelectionViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupSelectionBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()

        setContentView(binding.root)

        // Runs on every creation, including recreation, so selectedGroup is derived again from the
        // intent each time.
        val selectedGroupId = intent?.getStringExtra("selectedGroupId")
        viewModel.selectedGroup = (
            if (selectedGroupId != null) {
                viewModel.getGroupForId(selectedGroupId)
            } else { null }
        )

        // After recreation the fragment manager restores the current fragment itself, so the
        // initial one is added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.group_fragment_container,
                GroupSelectionFragment(),
                "groupSearchFragmentTag"
            ).commit()
        }

        supportFragmentManager.setFragmentResultListener("group_selected", this) { _, bundle ->
            val group: Group? = BundleCompat.getSerializable(bundle, "selectedGroupId", Group::class.java)

            // The result reuses the input key, but it carries a Serializable Group rather than a
            // String id, and that Group can be null.
            setResult(Activity.RESULT_OK, Intent().putExtra("selectedGroupId", group))
            this.finish()
        }
        // Adding to the back stack lets popBackStack in GroupSearchFragment return to the
        // selection fragment.
        supportFragmentManager.setFragmentResultListener("openSearch", this) { _, _->
            supportFragmentManager.beginTransaction().replace(
                R.id.group_fragment_container,
                GroupSearchFragment(),
                "groupSearchFragmentTag"
            ).addToBackStack(null).commit()
        }
    }

    companion object
}

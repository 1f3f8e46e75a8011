/*
 * Shows two lists of note strings passed in by the caller, lets the user pick one, and returns it
 * to the caller as an activity result. A caller launches it through one of the start helpers,
 * which put the header text and the two lists under "headerText", "specificNotes" and
 * "generalNotes"; onCreate reads those same keys back. Each nonempty list gets its own
 * RecentNotesAdapter, whose click callback routes to recentNotesSelected. If both lists are empty,
 * a dialog is shown instead and the activity closes when it is dismissed.
 */
package com.fenverex.timr.ui.recentnotes

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityRecentNotesBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween

class RecentNotesActivity : DaggerTimrBaseActivity() {

    lateinit var analyticsService: AnalyticsService

    lateinit var projectTimeService: ProjectTimeService

    private lateinit var binding: ActivityRecentNotesBinding

    private lateinit var textHeaderSpecific: TextView
    private lateinit var textHeaderGeneral: TextView
    private lateinit var recyclerViewSpecific: RecyclerView
    private lateinit var recyclerViewGeneral: RecyclerView

    /**
     * Ends the screen with the tapped note as its result, which the caller reads from the
     * "recentNotes" extra together with RESULT_OK. Leaving by Up or back sets no result here, so
     * the caller then gets the default canceled result.
     */
    private fun recentNotesSelected(recentNotes: String) {
        val intent = Intent()
        intent.putExtra("recentNotes", recentNotes)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentNotesBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        textHeaderSpecific = findViewById(R.id.textHeaderSpecific)
        textHeaderGeneral = findViewById(R.id.textHeaderGeneral)
        recyclerViewSpecific = findViewById(R.id.recyclerViewSpecific)
        recyclerViewGeneral = findViewById(R.id.recyclerViewGeneral)

        // A missing extra becomes an empty list, so a caller that omits a key is treated the same
        // as one that passes an empty list.
        val specificNotes = intent.getStringArrayListExtra("specificNotes")?.toList() ?: listOf()
        val generalNotes = intent.getStringArrayListExtra("generalNotes")?.toList() ?: listOf()

        // This may be null when the screen is launched without the start helpers; it only labels
        // the specific section.
        val headerText = intent.getStringExtra("headerText")

        // With nothing to choose from, only the dialog is shown, and the return skips all adapter
        // setup. Tapping OK finishes the activity without setting a result.
        if (specificNotes.isEmpty() && generalNotes.isEmpty()) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.no_recent_notes_title)
                .setMessage(R.string.no_recent_notes_message)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> finish() }
                .setCancelable(false)
                .setOnCancelListener { finish() }
                .show()
            return
        }

        // Each section, header included, becomes visible only when its list has entries. For
        // example, specific = [] and general = ["a"] shows just the general header and its list.
        if (specificNotes.isNotEmpty()) {
            recyclerViewSpecific.layoutManager = LinearLayoutManager(this)
            val adapter = RecentNotesAdapter(specificNotes) { item -> recentNotesSelected(item) }
            recyclerViewSpecific.adapter = adapter
            recyclerViewSpecific.addItemDecoration(DividerItemDecorationBetween(this))
            textHeaderSpecific.text = headerText
            textHeaderSpecific.visibility = View.VISIBLE
        }
        if (generalNotes.isNotEmpty()) {
            recyclerViewGeneral.layoutManager = LinearLayoutManager(this)
            val adapter = RecentNotesAdapter(generalNotes) { item -> recentNotesSelected(item) }
            recyclerViewGeneral.adapter = adapter
            recyclerViewGeneral.addItemDecoration(DividerItemDecorationBetween(this))
            // The general header keeps the text set in the layout, because headerText is applied
            // only to the specific section.
            textHeaderGeneral.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate closes the screen like back, with no result set.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds the same three extras that onCreate reads. The result comes back to the
         * fragment's onActivityResult with the given requestCode.
         */
        @JvmStatic
        fun start(
            fragment: Fragment,
            headerText:String,
            specificNotes: ArrayList<String>,
            generalNotes: ArrayList<String>,
            requestCode:Int,
        ) {
            val intent = Intent(fragment.context, RecentNotesActivity::class.java)
            intent.putExtra("headerText", headerText)
            intent.putExtra("specificNotes", specificNotes)
            intent.putExtra("generalNotes", generalNotes)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * This is the activity variant of the launcher. Its extra keys must stay in sync with
         * onCreate and with the fragment variant.
         */
        fun start(
            activity: Activity,
            headerText:String,
            specificNotes: ArrayList<String>,
            generalNotes: ArrayList<String>,
            requestCode:Int,
        ) {
            val intent = Intent(activity, RecentNotesActivity::class.java)
            intent.putExtra("headerText", headerText)
            intent.putExtra("specificNotes", specificNotes)
            intent.putExtra("generalNotes", generalNotes)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

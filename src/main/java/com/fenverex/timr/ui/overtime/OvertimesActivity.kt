/*
 * Shows the overtime details of a time account status that arrives as a serializable intent extra;
 * getIntent builds the matching intent. onCreate fills a summary container with the allowance and
 * overtime durations and passes the current period's overtime records to the expandable list
 * adapter. Both the toolbar up arrow and the back key leave the screen.
 */
package com.fenverex.timr.ui.overtime

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.databinding.ActivityOvertimesBinding
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween

class OvertimesActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TIME_ACCOUNT_STATUS = "extra_time_account_status"

        fun getIntent(
            context: Context,
            timeAccountStatus: TimeAccountStatus
        ): Intent {
            val intent = Intent(context, OvertimesActivity::class.java)
            intent.putExtra(EXTRA_TIME_ACCOUNT_STATUS, timeAccountStatus)
            return intent
        }
    }

    lateinit var binding: ActivityOvertimesBinding
    private val overtimeAdapter: OvertimeAdapter = OvertimeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOvertimesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Enabling CHANGING transitions on the card animates its size when a row expands or
        // collapses, with the same 250 ms duration as the arrow rotation in the adapter.
        binding.cardView.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(LayoutTransition.CHANGING, 250)
        }

        binding.recyclerViewOvertimes.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = overtimeAdapter
            addItemDecoration(DividerItemDecorationBetween(context))
        }

        binding.overtimeDetailContainer.hideHeader()

        // A missing extra throws at once, so the screen never opens without data.
        val timeAccountStatus =
            intent.getSerializableExtra(EXTRA_TIME_ACCOUNT_STATUS) as TimeAccountStatus?
                ?: throw IllegalArgumentException("TimeAccountStatus has to be passed to OvertimesActivity as intent extra")

        binding.overtimeDetailContainer.updateAllowanceOvertimeDuration(timeAccountStatus)
        // When the overtime list is null, the adapter stays empty.
        timeAccountStatus.currentPeriod.overtimes?.let { overtimeAdapter.setItems(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}

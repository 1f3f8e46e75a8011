/*
 * Shows the base accounts of one time-account type, overtime or travelling time, as a summary
 * header above an expandable list. Callers build the launch intent with getIntent, which stores
 * the list, the type and the two period dates as serializable extras. onCreate reads them back
 * with the same private keys. It then picks the toolbar title and the summary update method by
 * type, and gives the list to BaseAccountAdapter. The list and the type are required, while either
 * date may be null.
 */
package com.fenverex.timr.ui.timeaccount

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.databinding.ActivityBaseAccountBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import java.util.Date

class BaseAccountActivity : AppCompatActivity() {

    companion object {

        /**
         * Selects the toolbar title and which summary method of the detail container onCreate
         * calls.
         */
        enum class TimeAccountType {
            OVERTIME,
            TRAVELLING_TIME
        }

        fun getIntent(
            context: Context,
            timeAccounts: List<TimeAccountBaseAccount>,
            lastPeriodEnd: Date?,
            currentPeriodStart: Date?,
            timeAccountType: TimeAccountType
        ): Intent {
            return Intent(context, BaseAccountActivity::class.java).apply {
                // The list is copied into an ArrayList so it can travel as a Serializable extra,
                // and its elements are serialized with it.
                putExtra(EXTRA_TIME_ACCOUNTS, ArrayList(timeAccounts))
                putExtra(EXTRA_TIME_ACCOUNT_ENTRY_TYPE, timeAccountType)
                // Date is Serializable, and a null date is stored as a null extra that onCreate
                // reads back as null.
                putExtra(EXTRA_LAST_PERIOD_END, lastPeriodEnd)
                putExtra(EXTRA_CURRENT_PERIOD_START, currentPeriodStart)
            }
        }

        private const val EXTRA_TIME_ACCOUNTS = "extra_time_accounts"

        private const val EXTRA_TIME_ACCOUNT_ENTRY_TYPE = "extra_time_account_entry_type"

        private const val EXTRA_CURRENT_PERIOD_START = "extra_current_period_start"

        private const val EXTRA_LAST_PERIOD_END = "extra_last_period_end"
    }

    private val baseAccountAdapter: BaseAccountAdapter =
        BaseAccountAdapter()

    /**
     * Assigned at the start of onCreate, so it must not be read before that runs.
     */
    lateinit var binding: ActivityBaseAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseAccountBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        // The list is read back as a raw ArrayList and cast unchecked, so element types are not
        // verified here. If the extra is missing, an IllegalArgumentException ends the launch.
        val timeAccounts =
            IntentCompat.getSerializableExtra(
                intent, EXTRA_TIME_ACCOUNTS, ArrayList::class.java
            ) as ArrayList<TimeAccountBaseAccount>? ?: throw IllegalArgumentException(
                "TimeAccountStatus has to be passed to BaseAccountActivity as intent extra"
            )

        // A missing type extra also throws, because the when block below needs a type to choose a
        // title.
        val timeAccountEntryType =
            IntentCompat.getSerializableExtra(
                intent, EXTRA_TIME_ACCOUNT_ENTRY_TYPE, TimeAccountType::class.java
            ) ?: throw IllegalArgumentException(
                "TimeAccountBaseAccount has to be passed to BaseAccountActivity as intent extra"
            )

        // Both dates are optional and are passed on as null when absent.
        val lastPeriodEnd =
            IntentCompat.getSerializableExtra(intent, EXTRA_LAST_PERIOD_END, java.util.Date::class.java)
        val currentPeriodStart =
            IntentCompat.getSerializableExtra(intent, EXTRA_CURRENT_PERIOD_START, java.util.Date::class.java)

        // The when covers both enum values. Each branch sets its own title and calls the matching
        // update method with the same list and dates.
        when (timeAccountEntryType) {
            TimeAccountType.TRAVELLING_TIME -> {
                binding.toolbar.setTitle(com.fenverex.timr.R.string.travelling_times_title)
                binding.baseAccountDetailContainer.updateTravellingTimeDuration(
                    timeAccounts,
                    lastPeriodEnd,
                    currentPeriodStart
                )
            }
            TimeAccountType.OVERTIME -> {
                binding.toolbar.setTitle(com.fenverex.timr.R.string.overtime_title)
                binding.baseAccountDetailContainer.updateAllowanceOvertimeDuration(
                    timeAccounts,
                    lastPeriodEnd,
                    currentPeriodStart
                )
            }
        }

        // The adapter receives the items before it is attached to the RecyclerView below. Each
        // account starts collapsed.
        baseAccountAdapter.setItems(timeAccounts)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Animates the card's size change when a row expands or collapses. The 250 ms matches the
        // adapter's arrow rotation.
        binding.cardView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.cardView.layoutTransition.setDuration(LayoutTransition.CHANGING, 250)
        binding.recyclerViewBaseAccounts.apply {
            // Expanding a row does not resize the list by itself here, so the adapter's click
            // callback calls requestLayout on the RecyclerView explicitly.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = baseAccountAdapter
            addItemDecoration(DividerItemDecorationBetween(context))
        }

        binding.baseAccountDetailContainer.hideHeader()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}

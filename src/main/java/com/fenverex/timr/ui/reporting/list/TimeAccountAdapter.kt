/*
 * Shows a list of time-account entries in a RecyclerView, using one layout for balancing entries
 * and another for all other entry types. setData replaces the list, drops entries without an entry
 * type and redraws everything; getItemViewType then routes each position to the balance or general
 * view holder. That holder's bind fills the row and makes it open TimeAccountDetailActivity with
 * the tapped entry. Missing numeric values are shown as a formatted zero, and vacation amounts are
 * shown as days or hours depending on the entry's vacation unit.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.TimeAccount
import com.fenverex.timr.api.model.TimeAccountEntryType
import com.fenverex.timr.api.model.VacationUnit
import com.fenverex.timr.databinding.ItemTimeAccountBalanceBinding
import com.fenverex.timr.databinding.ItemTimeAccountGeneralBinding
import com.fenverex.timr.extensions.decimalFormattedString
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TimeAccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_BALANCE = 0
        private const val TYPE_GENERAL = 1
    }

    /**
     * Backing list owned by the adapter; only setData changes it, so every element has a non-null
     * entry type.
     */
    private val timeAccounts = ArrayList<TimeAccount>()

    override fun getItemCount(): Int {
        return timeAccounts.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry type would fall to TYPE_GENERAL, but setData keeps such entries out.
        return if (timeAccounts[position].timeAccountEntryType == TimeAccountEntryType.BALANCING) {
            TYPE_BALANCE
        } else {
            TYPE_GENERAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BALANCE -> {
                val binding = ItemTimeAccountBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeAccountBalanceViewHolder(binding)
            }
            TYPE_GENERAL -> {
                val binding = ItemTimeAccountGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeAccountGeneralViewHolder(binding)
            }
            else -> {
                // Reached only for ids other than the two constants, which getItemViewType never
                // returns.
                throw RuntimeException("No matching type for " + viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class mirrors the view type chosen for this position, so each entry reaches
        // the holder built for its type.
        if (holder is TimeAccountBalanceViewHolder) {
            holder.bind(timeAccounts[position])
        } else if (holder is TimeAccountGeneralViewHolder) {
            holder.bind(timeAccounts[position])
        }
    }

    class TimeAccountBalanceViewHolder(private val binding: ItemTimeAccountBalanceBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Taken once from the inflated row and used for resource strings and to start the detail
         * activity.
         */
        private val context: Context = itemView.context

        fun bind(timeAccount: TimeAccount) {
            // The listener is replaced on every bind, so a recycled row always opens the entry it
            // currently shows; the entry is passed under the extraTimeAccount key.
            itemView.setOnClickListener {
                val intent = Intent(context, TimeAccountDetailActivity::class.java).apply {
                    putExtra("extraTimeAccount", timeAccount)
                }
                context.startActivity(intent)
            }

            // date must be an ISO-8601 local date string, otherwise LocalDate.parse throws; it is
            // shown in the device locale's medium style.
            binding.dateText.text = LocalDate.parse(timeAccount.date).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            binding.workDurationBalanceText.text = TimeHelper.formatDuration(timeAccount.workDurationBalance ?: 0L)
            binding.workDurationTotalBalanceText.text = TimeHelper.formatDuration(timeAccount.workDurationTotalBalance ?: 0L)

            // Cleared first because rows are recycled: without this, a row whose entry has no
            // vacation balance would keep the previous entry's text.
            binding.vacationTotalBalanceText.text = ""
            val vacationTotalBalance = timeAccount.vacationTotalBalance
            if (vacationTotalBalance != null) {
                // For day units the plural form uses the value truncated to Int while the text
                // shows the decimal value, e.g. 1.5 selects the plural form for 1 and displays 1.5
                // through decimalFormattedString; any other unit is passed to
                // formatMinuteDuration.
                val vacationText = if (timeAccount.vacationUnit == VacationUnit.DAYS) {
                    context.resources.getQuantityString(R.plurals.vacation_time_day_based, vacationTotalBalance.toInt(), vacationTotalBalance.decimalFormattedString)
                } else {
                    context.resources.getString(R.string.vacation_time_hour_based, TimeHelper.formatMinuteDuration(vacationTotalBalance))
                }
                binding.vacationTotalBalanceText.text = vacationText
            }
        }
    }

    class TimeAccountGeneralViewHolder(private val binding: ItemTimeAccountGeneralBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = itemView.context

        fun bind(timeAccount: TimeAccount) {
            itemView.setOnClickListener {
                val intent = Intent(context, TimeAccountDetailActivity::class.java).apply {
                    putExtra("extraTimeAccount", timeAccount)
                }
                context.startActivity(intent)
            }

            binding.dateText.text = LocalDate.parse(timeAccount.date).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

            // Each entry type sets the label and picks which amount field goes into durationText;
            // fields that are null are shown as zero.
            when (timeAccount.timeAccountEntryType) {
                TimeAccountEntryType.INITIALIZATION -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_initialization)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.workDurationTotalBalance ?: 0L)
                }
                TimeAccountEntryType.WORK_BALANCE_CORRECTION -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_work_balance_correction)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.workDurationBalance ?: 0L)
                }
                TimeAccountEntryType.VACATION_BALANCE_CORRECTION -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_vacation_balance_correction)
                    // Cleared so a recycled row shows nothing when vacationNew is null; day and
                    // hour units are formatted the same way as in the balance holder.
                    binding.durationText.text = ""
                    val vacationNew = timeAccount.vacationNew
                    if (vacationNew != null) {
                        val vacationText = if (timeAccount.vacationUnit == VacationUnit.DAYS) {
                            context.resources.getQuantityString(R.plurals.vacation_time_day_based, vacationNew.toInt(), vacationNew.decimalFormattedString)
                        } else {
                            context.resources.getString(R.string.vacation_time_hour_based, TimeHelper.formatMinuteDuration(vacationNew))
                        }
                        binding.durationText.text = vacationText
                    }
                }
                TimeAccountEntryType.TRAVELLING_TIME_CORRECTION -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_travelling_time_correction)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.travellingTimeSum ?: 0L)
                }
                TimeAccountEntryType.OVERTIME_CORRECTION -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_overtime_correction)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.overtimeSum ?: 0L)
                }
                // Both transfer types share one label and show workDurationBalance.
                TimeAccountEntryType.TRAVELLING_TIME_TRANSFER -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_transfer)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.workDurationBalance ?: 0L)
                }
                TimeAccountEntryType.OVERTIME_TIME_ACCOUNT_TRANSFER -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_transfer)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.workDurationBalance ?: 0L)
                }
                TimeAccountEntryType.PAYOFF -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_payoff)
                    binding.durationText.text = TimeHelper.formatDuration(timeAccount.workBalancePayoffs ?: 0L)
                }
                TimeAccountEntryType.TRAVELLING_TIME_PAYOFF -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_payoff)
                    // The two payoff parts are added before formatting, each treated as zero when
                    // absent, e.g. 30 and 15 give 45; the overtime payoff below does the same.
                    val sum1 = timeAccount.travellingTimeSums?.accountPayoffs ?: 0L
                    val sum2 = timeAccount.travellingTimeSums?.allowancePayoffs ?: 0L
                    binding.durationText.text = TimeHelper.formatDuration(sum1 + sum2)
                }
                TimeAccountEntryType.OVERTIME_PAYOFF -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_payoff)
                    val sum1 = timeAccount.overtimeSums?.allowancePayoffs ?: 0L
                    val sum2 = timeAccount.overtimeSums?.accountPayoffs ?: 0L
                    binding.durationText.text = TimeHelper.formatDuration(sum1 + sum2)
                }
                TimeAccountEntryType.EXIT_PAYOFF -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_payoff)
                    // Exit entries show only a label; the duration is cleared so recycled text
                    // does not remain.
                    binding.durationText.text = ""
                }
                TimeAccountEntryType.EXIT -> {
                    binding.entryTypeText.text = context.getString(R.string.time_account_exit)
                    binding.durationText.text = ""
                }
                // Present for an exhaustive when: balancing entries are bound by the balance
                // holder and null types are removed in setData.
                TimeAccountEntryType.BALANCING, null -> {
                    // do nothing
                }
            }
        }
    }

    fun setData(records: List<TimeAccount>) {
        // Replaces the contents rather than appending, and entries whose entry type is null are
        // dropped. notifyDataSetChanged rebinds every row because no item-level diff is computed.
        timeAccounts.clear()
        timeAccounts.addAll(records.mapNotNull {
            if (it.timeAccountEntryType != null) it else null
        })
        notifyDataSetChanged()
    }
}

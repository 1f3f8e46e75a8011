/*
 * A RecyclerView adapter that renders one card per time-account base account, filled with
 * formatted durations, and lets the user tap a card to show or hide its details. The expanded
 * state lives in BaseAccountItem wrappers owned by the adapter, not in the recycled view holders,
 * so it holds across rebinds. A tap flips that state and calls back into the adapter, which calls
 * notifyItemChanged and requests a layout. The rebind that follows rotates the arrow and sets the
 * detail visibility. setItems replaces the whole list and resets every row to the unbound state.
 */
package com.fenverex.timr.ui.timeaccount

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountOverTime
import com.fenverex.timr.api.model.TimeAccountTravellingTime
import com.fenverex.timr.databinding.ItemBaseAccountDetailBinding
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.util.TimeHelper

class BaseAccountAdapter : RecyclerView.Adapter<BaseAccountAdapter.ViewHolder>() {

    /**
     * expanded is null until the first bind, which sets it to false without animating. After that
     * a tap switches it between true and false.
     */
    data class BaseAccountItem(val account: TimeAccountBaseAccount, var expanded: Boolean? = null)
    private val items: MutableList<BaseAccountItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBaseAccountDetailBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The callback rebinds the tapped row through notifyItemChanged. It also asks the
         * RecyclerView to lay out again so the enclosing card can resize.
         */
        return ViewHolder(binding) {
            notifyItemChanged(it)
            parent.requestLayout()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is handed to bind so the click listener can report which row to refresh.
        holder.bind(items[position], position)
    }

    class ViewHolder(
        private val binding: ItemBaseAccountDetailBinding,
        private val notifyItemChangedCallback: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(accountItem: BaseAccountItem, position: Int) {
            val account = accountItem.account

            // The title and the main and detail labels depend on the subtype. Overtime shows the
            // rule's short and full names, and travelling time shows the subcategory's display
            // name.
            when (account) {
                is TimeAccountOverTime -> {
                    binding.mainLabel.text = account.overtimeRule?.shortName
                    binding.detailLabel.text = account.overtimeRule?.name
                    binding.detailLabel.visibility = View.VISIBLE
                    binding.timeAccountTitle.text =
                        binding.root.context.getString(R.string.overtime_detail_view_overtimes)
                }
                is TimeAccountTravellingTime -> {
                    binding.mainLabel.text = account.subCategory?.getDisplayName(binding.root.context)
                    // INVISIBLE, unlike GONE, keeps the label's space, so travelling-time rows
                    // keep the same layout as overtime rows.
                    binding.detailLabel.visibility = View.INVISIBLE
                    binding.timeAccountTitle.text =
                        binding.root.context.getString(R.string.travelling_times_title)
                }
            }

            // Every duration falls back to 0L when null, so missing values are shown as a
            // formatted zero rather than left blank.
            binding.totalSumLabel.text = TimeHelper.formatDuration(account.totalDuration ?: 0L)

            binding.lastPeriodAccountDurationLabel.text =
                TimeHelper.formatDuration(account.lastAccountDurationTotal ?: 0L)

            binding.lastPeriodAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.lastAllowanceDurationTotal ?: 0L)

            binding.currentPeriodAccountDurationLabel.text =
                TimeHelper.formatDuration(account.accountDuration ?: 0L)

            binding.currentPeriodAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.allowanceDuration ?: 0L)

            binding.correctionsAccountDurationLabel.text =
                TimeHelper.formatDuration(account.accountCorrections ?: 0L)

            binding.correctionsAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.allowanceCorrections ?: 0L)

            binding.transferAccountDurationLabel.text =
                TimeHelper.formatDuration(account.accountTransfers ?: 0L)

            binding.transferAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.allowanceTransfers ?: 0L)

            binding.payoffAccountDurationLabel.text =
                TimeHelper.formatDuration(account.accountPayoffs ?: 0L)

            binding.payoffAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.allowancePayoffs ?: 0L)

            binding.accountAccountDurationLabel.text =
                TimeHelper.formatDuration(account.accountDurationTotal ?: 0L)

            binding.accountAllowanceDurationLabel.text =
                TimeHelper.formatDuration(account.allowanceDurationTotal ?: 0L)

            // The true and false branches animate from the previous orientation. Expanding rotates
            // the arrow from 0 to 90 degrees over 250 ms, and collapsing rotates it from 90 back
            // to 0. The animation starts on every bind in that state.
            when (accountItem.expanded) {
                true -> {
                    val anim = ObjectAnimator.ofFloat(binding.arrow, "rotation", 0f, 90f)
                    anim.duration = 250
                    anim.start()
                    binding.detailViewGroup.visibility = View.VISIBLE
                }
                false -> {
                    val anim = ObjectAnimator.ofFloat(binding.arrow, "rotation", 90f, 0f)
                    anim.duration = 250
                    anim.start()
                    binding.detailViewGroup.visibility = View.GONE
                }
                else -> {
                    // First bind: start collapsed without animating
                    accountItem.expanded = false
                    binding.arrow.rotation = 0f
                    binding.detailViewGroup.visibility = View.GONE
                }
            }

            binding.root.setOnClickListener {
                // Negates the flag: true becomes false and false becomes true. A null would stay
                // null, but bind has already replaced null with false before any click can happen.
                accountItem.apply { expanded = expanded?.not() }
                // Uses the position captured at bind time. setItems rebinds every row, so that
                // position is refreshed whenever the list is replaced.
                notifyItemChangedCallback.invoke(position)
            }
        }
    }

    /**
     * Wraps each account with expanded set to null, so all rows start collapsed and unanimated.
     * notifyDataSetChanged then rebinds the whole list.
     */
    fun setItems(baseAccounts: List<TimeAccountBaseAccount>) {
        items.clear()
        items.addAll(baseAccounts.map { BaseAccountItem(it) })
        notifyDataSetChanged()
    }
}

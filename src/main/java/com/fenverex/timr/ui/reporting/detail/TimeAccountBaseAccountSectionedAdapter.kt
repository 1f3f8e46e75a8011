/*
 * Renders the overtime and travelling-time base accounts of a time-account entry as titled
 * sections, built on the generic SectionedAdapter with String section headers. The base class
 * calls the two create methods to inflate rows and the two bind methods to fill them, and each
 * bind method only forwards to its holder's bind. Every item row uses one layout that switches
 * between two shapes: an Account row with label, name, account duration and allowance duration, or
 * a Sum row with a divider and a single total. Because holders are recycled, each bind sets the
 * visibility of every view it shows or hides.
 */
package com.fenverex.timr.ui.reporting.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenverex.timr.R
import com.fenverex.timr.databinding.ItemTimeAccountBaseAccountSectionHeaderBinding
import com.fenverex.timr.databinding.ItemTimeAccountDetailAccountBinding
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.util.TimeHelper

class TimeAccountBaseAccountSectionedAdapter(
) : SectionedAdapter<
        TimeAccountBaseAccountSectionedAdapter.Item,
        TimeAccountBaseAccountSectionedAdapter.TimeAccountAccountItemViewHolder,
        String,
        TimeAccountBaseAccountSectionedAdapter.SectionHeaderViewHolder>(
    TimeAccountAccountItemViewHolder::class.java,
    SectionHeaderViewHolder::class.java,
    ) {

    /**
     * The position is not used, because each Item carries everything its row shows.
     */
    override fun bindItem(holder: TimeAccountAccountItemViewHolder, item: Item, position: Int) {
        holder.bind(item)
    }

    override fun bindSectionHeader(
        viewHolder: SectionHeaderViewHolder,
        value: String,
        position: Int,
    ) {
        viewHolder.bind(value)
    }

    /**
     * attachToParent is false because RecyclerView adds the view itself. Passing the parent still
     * lets the row's layout params be resolved against it.
     */
    override fun createItemViewHolder(parent: ViewGroup): TimeAccountAccountItemViewHolder {
        val binding = ItemTimeAccountDetailAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TimeAccountAccountItemViewHolder(binding)
    }

    override fun createSectionHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val binding = ItemTimeAccountBaseAccountSectionHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SectionHeaderViewHolder(binding)
    }

    class SectionHeaderViewHolder(
        private val binding: ItemTimeAccountBaseAccountSectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null title hides the text view, so the header never shows a stale or blank label.
         */
        fun bind(item: String?) {
            if (item != null) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = item
            } else {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    class TimeAccountAccountItemViewHolder(
        private val binding: ItemTimeAccountDetailAccountBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both branches set the visibility of all views they touch, because a recycled holder may
         * last have shown the other shape. For example, a holder that last showed a Sum row must
         * have its account fields turned back to VISIBLE and its divider to GONE.
         */
        fun bind(item: Item) {
            when (item) {
                is Item.Account -> {
                    binding.textAccountLabel.visibility = View.VISIBLE
                    binding.textAccountName.visibility = View.VISIBLE
                    binding.textAllowanceLabel.visibility = View.VISIBLE
                    binding.textAccount.visibility = View.VISIBLE
                    binding.textAllowance.visibility = View.VISIBLE
                    // This when covers the sealed Account subtypes exhaustively, so adding a new
                    // subtype will not compile until it gets a label here.
                    binding.textAccountLabel.text = when (item) {
                        is Item.Account.OvertimeAccount -> binding.root.context.getString(R.string.overtime_detail_view_overtimes)
                        is Item.Account.TravellingTimeAccount -> binding.root.context.getString(R.string.travelling_times_title)
                    }
                    binding.textAccountName.text = item.title
                    binding.textAccount.text = TimeHelper.formatDuration(item.accountDuration)
                    binding.textAllowance.text = TimeHelper.formatDuration(item.allowanceDuration)
                    binding.divider.visibility = View.GONE
                    binding.textAccountDurationSumsLabel.visibility = View.GONE
                    binding.textAccountDurationSums.visibility = View.GONE
                }

                is Item.Sum -> {
                    binding.textAccountLabel.visibility = View.GONE
                    binding.textAllowanceLabel.visibility = View.GONE
                    binding.textAccountName.visibility = View.GONE
                    binding.textAccount.visibility = View.GONE
                    binding.textAllowance.visibility = View.GONE
                    binding.divider.visibility = View.VISIBLE
                    binding.textAccountDurationSumsLabel.visibility = View.VISIBLE
                    binding.textAccountDurationSums.visibility = View.VISIBLE
                    // A null sum is shown as a zero duration instead of hiding the total.
                    binding.textAccountDurationSums.text = TimeHelper.formatDuration(item.sum ?: 0L)
                }
            }
        }
    }

    /**
     * Row model: one Account entry per base account, followed by a Sum entry that closes each
     * group, as the detail activity builds them.
     */
    sealed class Item {
        sealed class Account : Item() {
            /**
             * The title may be null, for example when the rule or sub-category is missing. It is
             * set as-is into the name text view.
             */
            abstract val title: String?
            abstract val accountDuration: Long
            abstract val allowanceDuration: Long

            data class OvertimeAccount(override val title: String?, override val accountDuration: Long, override val allowanceDuration: Long) : Account()
            data class TravellingTimeAccount(override val title: String?, override val accountDuration: Long, override val allowanceDuration: Long) : Account()
        }

        /**
         * Group total, which may be null. bind renders null as zero.
         */
        data class Sum(val sum: Long?) : Item()
    }

}

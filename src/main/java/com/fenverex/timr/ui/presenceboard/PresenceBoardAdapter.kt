/*
 * Shows the presence board as one scrolling list: active users first, then a header row followed
 * by absent users or a "no absences" placeholder. setData flattens the users and the two marker
 * objects into itemList, stores the filter and redraws everything. getItemViewType maps each
 * item's class to a view type, and onCreateViewHolder inflates the matching layout. Only user rows
 * are bound, by PresenceBoardViewHolder, which picks the indicator color, status texts, icons,
 * group names and project-time card from the user's subtype. The filter stored by setData is read
 * by every later bind, so it must be set before rows are drawn.
 */
package com.fenverex.timr.ui.presenceboard

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.PresenceBoardUser
import com.fenverex.timr.api.model.PresenceBoardUserAbsent
import com.fenverex.timr.api.model.PresenceBoardUserHoliday
import com.fenverex.timr.api.model.PresenceBoardUserInactive
import com.fenverex.timr.api.model.PresenceBoardUserNoWorkDay
import com.fenverex.timr.api.model.PresenceBoardUserNowActive
import com.fenverex.timr.api.model.WorkingTimeTypeSubCategory
import com.fenverex.timr.databinding.ItemPresenceBoardUserBinding
import com.fenverex.timr.util.ColorHelper
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

class PresenceBoardAdapter(private val context: Context, private val colorHelper: ColorHelper) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixes PresenceBoardUser instances with the AbsentText and NoAbsencesPlanned markers; an item
     * of any other type makes getItemViewType throw.
     */
    private val itemList = ArrayList<Any>()
    /**
     * Holds until the first setData call: no group filter, so bind joins all of a user's group
     * names.
     */
    private var presenceBoardFilterInfo = PresenceBoardFilterInfo(false, null)

    /**
     * onCreateViewHolder throws for any view type other than these three.
     */
    private val TYPE_PRESENCE_BOARD_USER = 1
    private val TYPE_ABSENT_TODAY_TEXT = 2
    private val TYPE_NO_ABSENCES_PLANNED = 3

    override fun getItemCount() = itemList.size

    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is AbsentText -> TYPE_ABSENT_TODAY_TEXT
            is PresenceBoardUser -> TYPE_PRESENCE_BOARD_USER
            is NoAbsencesPlanned -> TYPE_NO_ABSENCES_PLANNED
            else -> throw IllegalStateException("Unknown item type '${itemList[position].javaClass.name}'")
        }
    }

    /**
     * Marker rows are static layouts with nothing to bind, so the safe cast skips them; the cast
     * to PresenceBoardUser holds because only user items get TYPE_PRESENCE_BOARD_USER and so a
     * PresenceBoardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PresenceBoardViewHolder)?.apply {
            bind(context, itemList[position] as PresenceBoardUser, presenceBoardFilterInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ABSENT_TODAY_TEXT -> {
                val v = inflater.inflate(R.layout.item_presence_board_absent_today, parent, false)
                return SimpleViewHolder(v)
            }
            TYPE_NO_ABSENCES_PLANNED -> {
                val v = inflater.inflate(R.layout.item_presence_board_no_absences, parent, false)
                return SimpleViewHolder(v)
            }
            TYPE_PRESENCE_BOARD_USER -> {
                val binding =
                    ItemPresenceBoardUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return PresenceBoardViewHolder(binding, colorHelper)
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holders are recycled between users, so each subtype branch in bind sets the visibility of
     * the sub text, icons, substitute and project card itself instead of relying on the layout
     * defaults.
     */
    class PresenceBoardViewHolder(
        private val binding: ItemPresenceBoardUserBinding,
        private val colorHelper: ColorHelper
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            context: Context,
            presenceBoardUser: PresenceBoardUser,
            filterInfo: PresenceBoardFilterInfo
        ) {
            // Active users get the break, away or attendance color; inactive users differ by
            // whether they were active today; absent, holiday and no-work-day users share one
            // grey. Any other subtype throws.
            binding.imageTypeIndicator.setBackgroundColor(
                when (presenceBoardUser) {
                    is PresenceBoardUserNowActive -> {
                        // Paused is checked first, so a paused user whose subcategory is AWAY
                        // still gets the break color.
                        if (presenceBoardUser.paused) {
                            ContextCompat.getColor(context, R.color.workingtime_break)
                        } else if (listOf(
                                WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME,
                                WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME,
                                WorkingTimeTypeSubCategory.AWAY
                            )
                                .contains(presenceBoardUser.workingTimeTypeSubCategory)
                        ) {
                            ContextCompat.getColor(context, R.color.presence_board_away)
                        } else {
                            ContextCompat.getColor(context, R.color.workingtime_attendance)
                        }
                    }
                    is PresenceBoardUserInactive -> {
                        if (presenceBoardUser.wasActiveToday) {
                            ContextCompat.getColor(
                                context,
                                R.color.presence_board_was_active_today
                            )
                        } else {
                            ContextCompat.getColor(
                                context,
                                R.color.presence_board_not_active_today
                            )
                        }
                    }
                    is PresenceBoardUserAbsent -> {
                        ContextCompat.getColor(context, R.color.grey_300)
                    }
                    is PresenceBoardUserHoliday -> {
                        ContextCompat.getColor(context, R.color.grey_300)
                    }
                    is PresenceBoardUserNoWorkDay -> {
                        ContextCompat.getColor(context, R.color.grey_300)
                    }
                    else -> {
                        throw IllegalStateException()
                    }
                }
            )

            binding.textUsername.text = presenceBoardUser.fullName

            // With a group filter only the matching group's name is shown, e.g. groups "A" and "B"
            // with filter B gives "B"; without a filter it gives "A, B". Null groups or no
            // matching group yield null, which hides the view.
            val groupsText = if (filterInfo.filterGroupId != null) {
                presenceBoardUser.groups?.find { it.groupId == filterInfo.filterGroupId }?.name
            } else {
                presenceBoardUser.groups?.joinToString(", ") { it.name }
            }

            // An empty string comes from an empty groups list and is hidden like null.
            if (groupsText != null && groupsText.isNotEmpty()) {
                binding.textGroups.visibility = View.VISIBLE
                binding.textGroups.text = groupsText
            } else {
                binding.textGroups.visibility = View.GONE
            }

            if (presenceBoardUser is PresenceBoardUserNowActive) {
                binding.textSubstitute.visibility = View.GONE
                // A paused user shows the break text as status and the subcategory in parentheses
                // as sub text, e.g. "(" + away text + ")"; the null branch inside only makes the
                // when cover every value.
                if (presenceBoardUser.paused) {
                    binding.status.text = context.getString(R.string.presence_board_on_break)
                    if (presenceBoardUser.workingTimeTypeSubCategory != null) {
                        binding.statusSubText.text = "(" + when (presenceBoardUser.workingTimeTypeSubCategory) {
                            null -> ""
                            WorkingTimeTypeSubCategory.PRESENT -> context.getString(R.string.presence_board_subcategory_present)
                            WorkingTimeTypeSubCategory.WORK_FROM_HOME -> context.getString(R.string.presence_board_subcategory_work_from_home)
                            WorkingTimeTypeSubCategory.AWAY -> context.getString(R.string.presence_board_subcategory_away)
                            WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME, WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME -> context.getString(R.string.presence_board_subcategory_travelling_time)
                        } + ")"
                        binding.statusSubText.visibility = View.VISIBLE
                    } else {
                        binding.statusSubText.visibility = View.GONE
                    }
                    // INVISIBLE keeps the recording icon's space in the layout while the pause
                    // icon is shown.
                    binding.icRecording.visibility = View.INVISIBLE
                    binding.icPause.visibility = View.VISIBLE
                } else {
                    // When not paused, the subcategory text becomes the main status itself; a null
                    // subcategory leaves the status empty.
                    binding.status.text =
                        when (presenceBoardUser.workingTimeTypeSubCategory) {
                            null -> ""
                            WorkingTimeTypeSubCategory.PRESENT -> context.getString(R.string.presence_board_subcategory_present)
                            WorkingTimeTypeSubCategory.WORK_FROM_HOME -> context.getString(R.string.presence_board_subcategory_work_from_home)
                            WorkingTimeTypeSubCategory.AWAY -> context.getString(R.string.presence_board_subcategory_away)
                            WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME, WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME -> context.getString(
                                R.string.presence_board_subcategory_travelling_time
                            )
                        }
                    binding.statusSubText.visibility = View.GONE
                    binding.icRecording.visibility = View.VISIBLE
                    binding.icPause.visibility = View.GONE
                }

                // The card needs both the billable flag and the task name; its background color
                // comes from colorHelper based on billable.
                if (presenceBoardUser.projectTimeBillable != null && presenceBoardUser.taskName != null) {
                    binding.materialCardProjectTime.setCardBackgroundColor(
                        colorHelper.getBackgroundColorForBillable(presenceBoardUser.projectTimeBillable!!)
                    )
                    binding.textTaskName.text = presenceBoardUser.taskName

                    // Worked example: breadcrumbs "Client / Project / Task" with task name "Task"
                    // leaves "Client / Project / ". When the breadcrumbs equal the task name the
                    // path is empty and hidden. The breadcrumbs must be at least as long as the
                    // task name, or substring throws.
                    if (presenceBoardUser.taskBreadcrumbs != null) {
                        // breadcrumbs end with the task name, only the parent path is shown
                        binding.textTaskPath.text = presenceBoardUser.taskBreadcrumbs?.substring(
                            0,
                            presenceBoardUser.taskBreadcrumbs!!.length - presenceBoardUser.taskName!!.length
                        )
                        if (binding.textTaskPath.text.isEmpty()) {
                            binding.textTaskPath.visibility = View.GONE
                        } else {
                            binding.textTaskPath.visibility = View.VISIBLE
                        }
                    } else {
                        binding.textTaskPath.visibility = View.GONE
                    }
                    binding.materialCardProjectTime.visibility = View.VISIBLE
                } else {
                    binding.materialCardProjectTime.visibility = View.GONE
                }
            } else if (presenceBoardUser is PresenceBoardUserInactive) {
                binding.statusSubText.visibility = View.GONE
                binding.icRecording.visibility = View.GONE
                binding.icPause.visibility = View.GONE
                binding.textSubstitute.visibility = View.GONE
                binding.materialCardProjectTime.visibility = View.GONE

                if (presenceBoardUser.wasActiveToday) {
                    binding.status.text = context.getString(R.string.presence_board_inactive)
                } else {
                    binding.status.text = context.getString(R.string.presence_board_not_active_yet)
                }
            } else if (presenceBoardUser is PresenceBoardUserAbsent) {
                binding.icRecording.visibility = View.GONE
                binding.icPause.visibility = View.GONE
                binding.materialCardProjectTime.visibility = View.GONE

                // end is parsed as an ISO local date string; a malformed value makes
                // LocalDate.parse throw. A missing end date shows only the generic absent text.
                val endDate = presenceBoardUser.end?.let { LocalDate.parse(it) }
                if (endDate == null) {
                    binding.status.text = context.getString(R.string.presence_board_absent)
                    binding.statusSubText.visibility = View.GONE
                } else {
                    binding.status.text = context.getString(R.string.presence_board_back_on)
                    // The return date becomes midnight in the device time zone as epoch millis,
                    // the form DateUtils expects. It is formatted with abbreviated weekday and
                    // month plus the year.
                    binding.statusSubText.text = DateUtils.formatDateTime(
                        context,
                        endDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli(),
                        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                            DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
                    )
                    binding.statusSubText.visibility = View.VISIBLE
                }

                // The substitute line appears only for a non-empty name, which is inserted into
                // the formatted string resource.
                if (presenceBoardUser.substituteFullName.isNullOrEmpty()) {
                    binding.textSubstitute.visibility = View.GONE
                } else {
                    binding.textSubstitute.visibility = View.VISIBLE
                    binding.textSubstitute.text = context.getString(R.string.presence_board_substitute, presenceBoardUser.substituteFullName)
                }
            } else if (presenceBoardUser is PresenceBoardUserNoWorkDay) {
                binding.statusSubText.visibility = View.GONE
                binding.icRecording.visibility = View.GONE
                binding.icPause.visibility = View.GONE
                binding.textSubstitute.visibility = View.GONE
                binding.materialCardProjectTime.visibility = View.GONE

                // Working days are listed by their short names in the default locale, e.g. Monday
                // and Tuesday give "Mon, Tue" in English, after the label and a space.
                binding.status.text = context.getString(R.string.presence_board_working_days) + " " + presenceBoardUser.workingDays.joinToString(", ") {
                    it.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault()
                    )
                }
            } else if (presenceBoardUser is PresenceBoardUserHoliday) {
                binding.statusSubText.visibility = View.GONE
                binding.icRecording.visibility = View.GONE
                binding.icPause.visibility = View.GONE
                binding.textSubstitute.visibility = View.GONE
                binding.materialCardProjectTime.visibility = View.GONE

                // The holiday description is shown as the status as given, with no sub text or
                // icons.
                binding.status.text = presenceBoardUser.holidayDescription
            }
        }
    }

    /**
     * Marker for the header row placed before the absent users.
     */
    data object AbsentText

    /**
     * Marker for the placeholder row shown when there is no filter and no absent users.
     */
    data object NoAbsencesPlanned

    /**
     * Rebuilds the list from scratch: actives first, then the absent section. With a filter
     * active, the header and absent users appear only if there are absent users. Without one, the
     * header always appears, followed by the absent users or the placeholder. Example: 2 active
     * and 0 absent gives 4 rows unfiltered (2 users, header, placeholder) but 2 rows filtered.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        activeUsers: List<PresenceBoardUser>,
        absentUsers: List<PresenceBoardUser>,
        filterInfo: PresenceBoardFilterInfo
    ) {
        itemList.clear()
        // Stored before the redraw so every bind triggered below reads the new group filter.
        presenceBoardFilterInfo = filterInfo
        itemList.addAll(activeUsers)

        if (filterInfo.filterActive) {
            if (absentUsers.isNotEmpty()) {
                itemList.add(AbsentText)
                itemList.addAll(absentUsers)
            }
        } else {
            itemList.add(AbsentText)
            if (absentUsers.isEmpty()) {
                itemList.add(NoAbsencesPlanned)
            } else {
                itemList.addAll(absentUsers)
            }
        }

        // The whole list is replaced, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged()
    }
}

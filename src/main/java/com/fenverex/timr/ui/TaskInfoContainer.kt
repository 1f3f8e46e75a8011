/*
 * Renders a task's name, optional parent path, location icon and description inside an inflated
 * layout. The three public setters only store state and then call updateLayout, which rebuilds
 * every view from the stored fields. setUp replaces task, location and mode together. setTask
 * keeps the earlier location and mode, and updateLocation keeps the earlier task and mode.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.LayoutTaskInfoContainerBinding
import com.fenverex.timr.extensions.getDrawableForLocation
import com.fenverex.timr.extensions.location
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TaskInfoContainer::class.java)

class TaskInfoContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // These are the only inputs to updateLayout; any of them may be null, which leads to hidden
    // views or no location drawable.
    private var task: Task? = null
    private var currentLocation: Location? = null
    private var taskAdapterMode: TaskAdapterMode? = null

    private lateinit var binding: LayoutTaskInfoContainerBinding

    init {
        initView()
    }

    private fun initView() {
        // The layout is attached as this FrameLayout's child, and binding must be assigned here
        // because updateLayout reads it.
        binding = LayoutTaskInfoContainerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.description.setPhoneEmailLinkMovementMethodClickableParent()
        // The first render runs with every field null, so all three name views and the description
        // start out GONE.
        updateLayout()
    }

    // A null text hides the view with GONE, so it takes no space; an empty string still leaves the
    // view visible.
    private fun setText(textView: TextView, text: CharSequence?) {
        if (text == null) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    private fun updateLayout() {
        logger.debug("updateLayout: task=$task, currentLocation=$currentLocation, taskAdapterMode=$taskAdapterMode")

        // Local copies of the mutable properties allow smart casts in the distance check below.
        val task = this.task
        val currentLocation = this.currentLocation
        val taskLocation = task?.location

        // Location.distanceTo gives the distance in metres; it is null unless both the device
        // location and the task location are known.
        val distance = if (currentLocation != null && taskLocation != null) currentLocation.distanceTo(taskLocation) else null
        val locationDrawable = task?.getDrawableForLocation(context, distance, taskAdapterMode)
        // A task with no path shows its name in rootTaskName; a task with a path shows its name
        // and path in the child views.
        if (task?.path.isNullOrEmpty()) {
            setText(binding.rootTaskName, task?.name)
            setText(binding.childTaskName, null)
            setText(binding.childTaskPath, null)
            // The drawable is cleared when there is no geohash, so an icon set for an earlier task
            // does not remain.
            if (task?.geohash != null) {
                binding.rootTaskName.setCompoundDrawablesWithIntrinsicBounds(null, null, locationDrawable, null)
            } else {
                binding.rootTaskName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            setText(binding.rootTaskName, null)
            setText(binding.childTaskName, task?.name)
            setText(binding.childTaskPath, task?.path)
            if (task?.geohash != null) {
                binding.childTaskName.setCompoundDrawablesWithIntrinsicBounds(null, null, locationDrawable, null)
            } else {
                binding.childTaskName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // Only rootTaskName's colour changes here: id 0 gets the hint colour, while any other id
        // or a null task gets colorOnSurface.
        if (task?.id == 0L) {
            binding.rootTaskName.setTextColor(ContextCompat.getColor(context, R.color.hint))
        } else {
            binding.rootTaskName.setTextColor(context.resolveColor(R.attr.colorOnSurface))
        }

        // Unlike setText, this check hides an empty description as well as a null one.
        if (task?.description.isNullOrEmpty()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.text = task?.description
            binding.description.visibility = View.VISIBLE
        }
    }

    // The earlier currentLocation and taskAdapterMode stay in place for this render.
    fun setTask(task: Task?) {
        this.task = task
        updateLayout()
    }

    fun setUp(task: Task?, currentLocation: Location?, taskAdapterMode: TaskAdapterMode?) {
        this.task = task
        this.taskAdapterMode = taskAdapterMode
        this.currentLocation = currentLocation
        updateLayout()
    }

    // The distance and the drawable are computed again from the new location.
    fun updateLocation(currentLocation: Location?) {
        this.currentLocation = currentLocation
        updateLayout()
    }
}

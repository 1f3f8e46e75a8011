/*
 * Renders map marker bitmaps for now-active users, for combined task and user clusters, and for
 * tasks, all through one shared IconGenerator from the maps utility library. Each method computes
 * pixel sizes from dp and the highlight factor and sets a layered background: the theme primary
 * color drawn over a translucent white stroke. It then installs a fresh content view and only
 * after that calls makeIcon, so every call overwrites the background and content view left by the
 * previous one. Highlighted markers are drawn 20 percent larger and allow a bigger maximum text
 * size.
 */
package com.fenverex.timr.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import com.fenverex.timr.R
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.ui.UserTaskMapView

class MapIconGenerator(private val context: Context) {
    private val iconGenerator = IconGenerator(context)

    companion object

    fun getIconForNowActiveUsers(nowActiveUsers: List<UserTaskMapView.NowActiveUserClusterItem>, highlighted: Boolean): BitmapDescriptor {
        // Counts users rather than items, so several cluster items with the same userId count
        // once.
        val nowActiveUsersDistinctByUser = nowActiveUsers.distinctBy { it.nowActiveUser.user.userId }

        // With one distinct user the marker shows the first item's title; otherwise it shows the
        // count. For example, three items from two users give "2", and an empty list gives "0".
        return when (nowActiveUsersDistinctByUser.size) {
            1 -> getNowActiveUserMarkerIcon(
                title = nowActiveUsers.first().title,
                highlighted = highlighted
            )
            else -> getNowActiveUserMarkerIcon(
                title = nowActiveUsersDistinctByUser.size.toString(),
                highlighted = highlighted
            )
        }
    }

    fun getNowActiveUserMarkerIcon(title: String?, highlighted: Boolean): BitmapDescriptor {
        val highlightedFactor = if (highlighted) 1.2 else 1.0
        val density = context.resources.displayMetrics.density
        // Example at density 2: size is 84 px, or 100 px when highlighted (42 × 1.2 × 2 = 100.8,
        // truncated).
        val size = (42 * highlightedFactor * density).toInt()
        val padding = (10 * density).toInt()
        // Example: a size of 84 gives 19 px bottom padding; highlighted, 1.2 × 0.23 × 100 gives 27
        // px, which lifts the bottom-aligned text higher.
        val paddingBottom = (highlightedFactor * 0.23 * size).toInt() // shift text up (percentage)
        val textSize = if (highlighted) 16 else 14
        val fillColor = context.resolveColor(android.R.attr.colorPrimary)
        val strokeColor = ColorUtils.setAlphaComponent(context.getColor(R.color.white), 150) // 59% opaque
        // Layer order matters: the stroke drawable is drawn first and the solid fill on top of it.
        val background = LayerDrawable(arrayOf<Drawable>()).apply {
            addLayer(AppCompatResources.getDrawable(context, R.drawable.map_user_pin_stroke)?.apply { setTint(strokeColor) })
            addLayer(AppCompatResources.getDrawable(context, R.drawable.map_user_pin_solid)?.apply { setTint(fillColor) })
        }
        iconGenerator.setBackground(background)

        val textView = AppCompatTextView(context)
        val layoutParams = ViewGroup.LayoutParams(size, size)
        textView.layoutParams = layoutParams
        // IconGenerator finds its text view by the amu_text id, so makeIcon(title) writes the
        // title into this view and setTextAppearance styles it.
        textView.id = R.id.amu_text
        textView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.maxLines = 1
        textView.setPadding(padding, padding, padding, paddingBottom)

        // Auto-size the text between 8dp and textSize
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, textSize, 1, TypedValue.COMPLEX_UNIT_DIP)
        // setTextAppearance comes after setContentView because it targets the text view of the
        // current content view.
        iconGenerator.setContentView(textView)
        iconGenerator.setTextAppearance(R.style.TextAppearance_MapMarker)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(title))
    }

    /**
     * Draws a circular marker with centered text; unlike the pin markers, both of its layers are
     * OvalShape drawables.
     */
    fun getTaskAndUserMarkerIcon(title: String?, highlighted: Boolean): BitmapDescriptor {
        val highlightedFactor = if (highlighted) 1.2 else 1.0
        val density = context.resources.displayMetrics.density
        val size = (highlightedFactor * 42 * density).toInt()
        val padding = (10 * density).toInt()
        val textSize = if (highlighted) 16 else 14
        val fillColor = context.resolveColor(android.R.attr.colorPrimary)
        val strokeColor = ColorUtils.setAlphaComponent(context.getColor(R.color.white), 150) // 59% opaque
        // The fill oval is inset by 3 dp on every side (6 px at density 2), leaving that width of
        // the stroke oval visible as a ring.
        val strokeSizeInset = (3 * density).toInt()
        val background = LayerDrawable(arrayOf<Drawable>()).apply {
            addLayer(ShapeDrawable(OvalShape()).apply { paint.color = strokeColor })
            addLayer(ShapeDrawable(OvalShape()).apply { paint.color = fillColor })
            // Index 1 is the second layer added, which is the fill.
            setLayerInset(1, strokeSizeInset, strokeSizeInset, strokeSizeInset, strokeSizeInset)
        }
        iconGenerator.setBackground(background)

        val textView = AppCompatTextView(context)
        val layoutParams = ViewGroup.LayoutParams(size, size)
        textView.layoutParams = layoutParams
        textView.id = R.id.amu_text
        textView.gravity = Gravity.CENTER
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.maxLines = 1
        textView.setPadding(padding, padding, padding, padding)

        // Auto-size the text between 8dp and textSize
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, textSize, 1, TypedValue.COMPLEX_UNIT_DIP)
        iconGenerator.setContentView(textView)
        iconGenerator.setTextAppearance(R.style.TextAppearance_MapMarker)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(title))
    }

    /**
     * Draws a pin-shaped task marker; with a null title it shows the tasks icon in white instead
     * of text.
     */
    fun getTaskMarkerIcon(title: String? = null, highlighted: Boolean): BitmapDescriptor {
        val highlightedFactor = if (highlighted) 1.2 else 1.0
        val density = context.resources.displayMetrics.density
        // Example at density 2, not highlighted: 64 × 102 px, padding 15 px, icon top padding 6
        // px, text side padding 20 px and text top padding 15 px (0.15 × 102 = 15.3).
        val width = (32 * highlightedFactor * density).toInt()
        val height = (51 * highlightedFactor * density).toInt()
        val padding = (7.5 * highlightedFactor * density).toInt()
        // Kept as a float and converted where it is used: 3 dp, or 6 dp when highlighted.
        val paddingTop = (if (highlighted) 6 else 3) * density
        val paddingTopAlt = (10 * highlightedFactor * density).toInt()
        val paddingTopAlt2 = (height * 0.15).toInt()
        val textSize = if (highlighted) 16 else 14
        val fillColor = context.resolveColor(android.R.attr.colorPrimary)
        val strokeColor = ColorUtils.setAlphaComponent(context.getColor(R.color.white), 150) // 59% opaque
        val background = LayerDrawable(arrayOf<Drawable>()).apply {
            addLayer(AppCompatResources.getDrawable(context, R.drawable.map_task_pin_stroke)?.apply { setTint(strokeColor) })
            addLayer(AppCompatResources.getDrawable(context, R.drawable.map_task_pin_solid)?.apply { setTint(fillColor) })
        }
        iconGenerator.setBackground(background)

        // The layout in this branch has no amu_text view, so makeIcon(null) at the end has no text
        // to set and no text appearance is applied.
        if (title == null) {
            // Show tasks icon instead of title
            val linearLayout = LinearLayout(context)
            linearLayout.layoutParams = ViewGroup.LayoutParams(width, height)
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.setPadding(padding, paddingTop.toInt(), padding, padding)
            val tasksIcon = ImageView(linearLayout.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setImageResource(R.drawable.ic_tasks_solid)
                tint(R.color.white)
            }
            linearLayout.addView(tasksIcon)
            iconGenerator.setContentView(linearLayout)
        } else {
            val textView = AppCompatTextView(context)
            val layoutParams = ViewGroup.LayoutParams(width, height)
            textView.layoutParams = layoutParams
            textView.id = R.id.amu_text
            textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.maxLines = 1
            // The text sits at the top, with 15 percent of the marker height as top padding.
            textView.setPadding(paddingTopAlt, paddingTopAlt2, paddingTopAlt, paddingTopAlt)

            // Auto-size the text between 8dp and textSize
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, textSize, 1, TypedValue.COMPLEX_UNIT_DIP)
            iconGenerator.setContentView(textView)
            iconGenerator.setTextAppearance(R.style.TextAppearance_MapMarker)
        }

        // Both branches end here, and the content view set above is the one that gets rendered.
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(title))
    }
}

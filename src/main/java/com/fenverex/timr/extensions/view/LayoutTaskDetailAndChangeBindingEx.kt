/*
 * Tints the change-task button's icon and label together. Disabled uses the fixed hint color;
 * enabled uses colorControlNormal resolved from the context, so the enabled look follows the
 * current theme.
 */
package com.fenverex.timr.extensions.view

import android.content.res.ColorStateList

import com.fenverex.timr.R
import com.fenverex.timr.databinding.LayoutTaskDetailAndChangeBinding
import com.fenverex.timr.extensions.resolveColor

fun LayoutTaskDetailAndChangeBinding.showChangeButtonDisabled(disabled: Boolean) {
    if (disabled) {
        buttonChangeTaskIcon.imageTintList = ColorStateList.valueOf(root.context.getColor(R.color.hint))
        buttonChangeTaskText.setTextColor(root.context.getColor(R.color.hint))
    } else {
        buttonChangeTaskIcon.imageTintList =
            ColorStateList.valueOf(root.context.resolveColor(R.attr.colorControlNormal))
        buttonChangeTaskText.setTextColor(root.context.resolveColor(R.attr.colorControlNormal))
    }
}

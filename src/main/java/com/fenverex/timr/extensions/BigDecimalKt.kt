/*
 * Formats decimals for display and picks a time account color by sign.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.R
import java.math.BigDecimal
import java.text.DecimalFormat

val BigDecimal.decimalFormattedString: String
    get() = DecimalFormat("####0.#").format(this)

val BigDecimal.timeAccountColorId: Int
get() =  if (this > BigDecimal.ZERO) {
    R.color.time_account_value_positive
} else if (this < BigDecimal.ZERO) {
    R.color.time_account_value_negative
} else {
    R.color.black
}

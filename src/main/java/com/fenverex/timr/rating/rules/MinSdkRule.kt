/*
 * Rule that passes when the device's SDK_INT is at least minSdk.
 */
package com.fenverex.timr.rating.rules

import android.os.Build
import net.mediavrog.ruli.SimpleRule

class MinSdkRule(minSdk: Int) :
    SimpleRule<Int>(Build.VERSION.SDK_INT, SimpleRule.Comparator.GT_EQ, minSdk)

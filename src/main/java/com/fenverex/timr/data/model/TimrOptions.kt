package com.fenverex.timr.data.model

import java.time.DayOfWeek

fun TimrOptions.isSetupWizardCompleted(): Boolean {
	// Only OPEN counts as incomplete; every other status, including later ones, counts as
	// complete.
	return when(setupWizardStatus) {
		SetupWizardStatus.OPEN -> false
		else -> true
	}
}

val TimrOptions.firstDayOfWeek: DayOfWeek
    get() {
        // Ordinal 1 is Sunday and 7 is Saturday; any other value falls back to Monday.
        return when (firstDayOfWeekOrdinal) {
            1 -> DayOfWeek.SUNDAY
            2 -> DayOfWeek.MONDAY
            3 -> DayOfWeek.TUESDAY
            4 -> DayOfWeek.WEDNESDAY
            5 -> DayOfWeek.THURSDAY
            6 -> DayOfWeek.FRIDAY
            7 -> DayOfWeek.SATURDAY
            else -> DayOfWeek.MONDAY
        }
    }

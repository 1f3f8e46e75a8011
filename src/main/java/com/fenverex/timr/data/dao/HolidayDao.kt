/*
 * Stores the holiday list as a whole and finds holidays by date, comparing dates as yyyy-MM-dd
 * text.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.Holiday
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.slf4j.LoggerFactory

/**
 * A file-private logger named after HolidayDao. HolidayDao uses it to log holiday updates.
 */
private val logger = LoggerFactory.getLogger(HolidayDao::class.java)

class HolidayDao(dao: Dao<Holiday, Long>) : BaseDao<Holiday, Long>(dao) {
    // A null list changes nothing. Any other list, even an empty one, first clears the table, so
    // the stored set becomes exactly the new list.
    fun updateHolidays(holidays: List<Holiday>?) {
        if (holidays != null) {
            logger.info("Clearing and updating Holidays(size={})", holidays.size)
            deleteBuilder().delete()
            create(holidays)
        }
    }

    fun getHolidayByDate(date: LocalDate): Holiday? {
        return queryBuilder()
            .where()
            .eq("date", DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date))
            .queryForFirst()
    }

    fun getHolidaysInRange(startDate: LocalDate, endDate: LocalDate): List<Holiday> {
        // LocalDate.toString gives the same yyyy-MM-dd text for four-digit years, so text order
        // matches date order, and between includes both ends.
        return queryBuilder().where().between("date", startDate.toString(), endDate.toString()).query()
    }
}

/*
 * Selects working-time types by four filters: category, edit unit, user recording mode and
 * archived flag. Each public finder turns its purpose into values for these filters. It then
 * either calls getWorkingTimeTypes, which sorts by name, or builds the query itself. All paths
 * meet in the `with` extension, which ANDs the conditions onto an ORMLite Where.
 * areWorkingTimeTypesForRecordingAvailable runs the same filter as getForWorkingTimeRecording but
 * counts the matching rows instead of loading them.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import org.slf4j.LoggerFactory

/**
 * A file-private logger named after WorkingTimeTypeDao.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeTypeDao::class.java)

class WorkingTimeTypeDao(dao: Dao<WorkingTimeType, String>) :
    BaseDao<WorkingTimeType, String>(dao) {
    // Logs the filters at debug level, then sorts by name in ascending order and applies the
    // filters through `with`.
    private fun getWorkingTimeTypes(
        categories: List<WorkingTimeTypeCategory>?,
        editUnits: List<DurationUnit?>?,
        recordingModes: List<WorkingTimeTypeRecordingMode>,
        includeArchived: Boolean
    ): List<WorkingTimeType> {
        logger.debug("Get WorkingTimeTypes for categories: $categories, editUnits: ${editUnits?.toString() ?: "none"}, recordingModes: $recordingModes")
        return queryBuilder().orderBy("name", true).where()
            .with(categories, editUnits, recordingModes, includeArchived)
            .query()
    }

    // Returns true when at least one active, non-break type allows recording in minutes.
    fun areWorkingTimeTypesForRecordingAvailable(): Boolean {
        return queryBuilder().where()
            .with(
                WorkingTimeTypeCategory.notBreakTime,
                listOf(DurationUnit.MINUTES),
                listOf(WorkingTimeTypeRecordingMode.ALLOWED),
                includeArchived = false
            )
            .countOf() > 0
    }

    // Returns break types that are not archived, are edited in minutes and allow recording.
    fun getBreakTimeTypes(): List<WorkingTimeType> {
        return getWorkingTimeTypes(
            listOf(WorkingTimeTypeCategory.BREAK_TIME),
            listOf(DurationUnit.MINUTES),
            listOf(WorkingTimeTypeRecordingMode.ALLOWED),
            includeArchived = false
        )
    }

    // Returns non-break categories edited in minutes and allowed for recording, with archived
    // types excluded.
    fun getForWorkingTimeRecording(): List<WorkingTimeType> {

        return getWorkingTimeTypes(WorkingTimeTypeCategory.notBreakTime,
            listOf(DurationUnit.MINUTES),
            listOf(WorkingTimeTypeRecordingMode.ALLOWED),
            includeArchived = false)
    }

    // Finds active types that share the given category, recording mode and edit unit.
    fun getSameWorkingTimeTypes(
        workingTimeTypeCategory: WorkingTimeTypeCategory,
        recordingMode: WorkingTimeTypeRecordingMode,
        editUnit: DurationUnit?
    ): List<WorkingTimeType> {
        // A SQL IN list never matches NULL. So the edit-unit filter is skipped in `with` and
        // replaced by an IS NULL condition on editUnit.
        if (editUnit == null) {
            return queryBuilder().orderBy("name", true).where()
                .with(listOf(workingTimeTypeCategory), null, listOf(recordingMode), includeArchived = false)
                .and().isNull("editUnit")
                .query()
        }
        return getWorkingTimeTypes(listOf(workingTimeTypeCategory), listOf(editUnit),
            listOf(recordingMode), includeArchived = false)
    }

    // Filters on category alone. Archived types and all recording modes are therefore included.
    fun getWorkingTimeTypesForCategories(workingTimeTypeCategories: List<WorkingTimeTypeCategory>?): List<WorkingTimeType> {
        logger.debug("getWorkingTimeTypesForCategories" + workingTimeTypeCategories?.size);
        return queryBuilder()
            .orderBy("name", true)
            .where()
            .`in`("category", workingTimeTypeCategories)
            .query()
    }

    fun getWorkingTimeTypesForCategoriesAndOptions(
        categories: List<WorkingTimeTypeCategory>?,
        editWorkingTimeAllowed: Boolean,
        requestableOnly: Boolean,
        includeArchived: Boolean
    ): List<WorkingTimeType> {
        // Example: editWorkingTimeAllowed false and requestableOnly true give editUnit IN (DAYS,
        // HALF_DAYS) and recordingModeUser IN (BY_REQUEST). With editWorkingTimeAllowed true, the
        // edit unit is not restricted at all.
        return getWorkingTimeTypes(
            categories,
            if (editWorkingTimeAllowed) null else listOf(DurationUnit.DAYS, DurationUnit.HALF_DAYS),
            if (requestableOnly) listOf(WorkingTimeTypeRecordingMode.BY_REQUEST) else listOf(WorkingTimeTypeRecordingMode.BY_REQUEST, WorkingTimeTypeRecordingMode.ALLOWED), includeArchived)
    }

    // Opens with the category IN condition without a leading and(), so it must be the first clause
    // on the Where. It returns the same Where so that callers can chain further conditions with
    // and().
    fun Where<WorkingTimeType, String>.with(categories: List<WorkingTimeTypeCategory>?, editUnits: List<DurationUnit?>?, recordingModes: List<WorkingTimeTypeRecordingMode>, includeArchived: Boolean): Where<WorkingTimeType, String> {
        `in`("category", categories)
            .and().`in`("recordingModeUser", recordingModes)

        // A null list means any edit unit, including NULL.
        if (editUnits != null) {
            and().`in`("editUnit", editUnits)
        }

        // Unless archived types are wanted, only rows whose archived flag is false are kept.
        if (includeArchived.not()) {
            and().eq("archived", false)
        }

        return this
    }
}

/*
 * Deletes stored TimrMessage rows by message type. deleteStartAndStopMessages is a shortcut for
 * the start and stop reminder types.
 */
package com.fenverex.timr.data.dao

import android.text.TextUtils
import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.TimrMessage
import com.fenverex.timr.data.model.TimrMessageType
import org.slf4j.LoggerFactory

/**
 * A file-private logger named after TimrMessageDao.
 */
private val logger = LoggerFactory.getLogger(TimrMessageDao::class.java)

class TimrMessageDao(dao: Dao<TimrMessage, Int>) : BaseDao<TimrMessage, Int>(dao) {

    fun deleteByType(timrMessageTypes: List<TimrMessageType>) {
        // An empty list skips both the log line and the DELETE.
        if (timrMessageTypes.isEmpty()) {
            return
        }

        logger.info("Delete all TimrMessages of type: [${TextUtils.join(", ", timrMessageTypes)}]")
        val deleteBuilder = this.deleteBuilder()
        with(deleteBuilder) {
            where().`in`("type", timrMessageTypes)
            this.delete()
        }
    }

    fun deleteStartAndStopMessages() {
        deleteByType(listOf(TimrMessageType.START_REMINDER, TimrMessageType.STOP_REMINDER))
    }

}

/*
 * Plain table access for positions, keyed by Long, adding nothing to BaseDao.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.Position

class PositionDao(dao: Dao<Position, Long>) : BaseDao<Position, Long>(dao)

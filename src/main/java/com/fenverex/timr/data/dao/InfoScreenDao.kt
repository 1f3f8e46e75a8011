/*
 * Plain table access for info screens, keyed by string, adding nothing to BaseDao.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.InfoScreen

class InfoScreenDao(dao: Dao<InfoScreen, String>) : BaseDao<InfoScreen, String>(dao)

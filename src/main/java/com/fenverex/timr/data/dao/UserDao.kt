/*
 * Gives User rows, keyed by Long, only the shared BaseDao operations.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.User

class UserDao(dao: Dao<User, Long>) : BaseDao<User, Long>(dao)

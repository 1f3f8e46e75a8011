/*
 * Car table access, plus a check that is true only at row count zero.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.Car

class CarDao(dao: Dao<Car, String>) : BaseDao<Car, String>(dao) {
    fun isCarListEmpty(): Boolean {
        return countOf() == 0L
    }
}

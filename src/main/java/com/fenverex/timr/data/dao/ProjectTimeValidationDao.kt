/*
 * Plain table access for project time validations, keyed by string, adding nothing.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.ProjectTimeValidation

class ProjectTimeValidationDao(dao: Dao<ProjectTimeValidation, String>) :
    BaseDao<ProjectTimeValidation, String>(dao)

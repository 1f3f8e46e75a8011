/*
 * Exposes one singleton wrapper per database entity, each built by asking DatabaseHelper for the
 * low-level DAO of that entity class and passing it to the matching *Dao constructor. Every
 * provider takes the same two steps, so DatabaseHelper must be obtainable from the graph before
 * any of them can run. Dagger matches providers by return type, so method names play no part in
 * wiring, and a new entity needs only another provider of the same shape.
 */
package com.fenverex.timr.dependencyinjection

import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.CustomFieldDao
import com.fenverex.timr.data.dao.DriveLogCategoryDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.GroupDao
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.InfoScreenDao
import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.PositionDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.ProjectTimeValidationDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.TimrMessageDao
import com.fenverex.timr.data.dao.UserDao
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.data.model.FavoriteTask
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.data.model.InfoScreen
import com.fenverex.timr.data.model.LastUsedInfo
import com.fenverex.timr.data.model.Position
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.ProjectTimeValidation
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrMessage
import com.fenverex.timr.data.model.User
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeActionLocation
import com.fenverex.timr.data.model.WorkingTimeReducedEntry
import com.fenverex.timr.data.model.WorkingTimeType

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Suppress("UNUSED")
@Module
class DataModule {

	@Singleton
	@Provides
	fun provideCarDao(databaseHelper: DatabaseHelper): CarDao {
		// @Singleton keeps a single CarDao per component, so all injection sites share one wrapper
		// and one underlying DAO.
		return CarDao(databaseHelper.getDao(Car::class.java))
	}

	@Singleton
	@Provides
	fun provideCustomFieldDao(databaseHelper: DatabaseHelper): CustomFieldDao {
		// The class literal passed to getDao selects the entity and must match the type
		// CustomFieldDao's constructor expects.
		return CustomFieldDao(databaseHelper.getDao(CustomField::class.java))
	}

	@Singleton
	@Provides
	fun provideDriveLogCategoryDao(databaseHelper: DatabaseHelper): DriveLogCategoryDao {
		// Drive log categories get their own wrapper, separate from the drive log entries below.
		return DriveLogCategoryDao(databaseHelper.getDao(DriveLogCategory::class.java))
	}

	@Singleton
	@Provides
	fun provideDriveLogCustomFieldDefinitions(databaseHelper: DatabaseHelper): DriveLogCustomFieldDefinitionsDao {
		return DriveLogCustomFieldDefinitionsDao(databaseHelper.getDao(DriveLogCustomFieldDefinition::class.java))
	}

	@Singleton
	@Provides
	fun provideDriveLogDao(databaseHelper: DatabaseHelper): DriveLogDao {
		// Like its siblings, this wrapper is created the first time something in the graph asks
		// for it, then reused.
		return DriveLogDao(databaseHelper.getDao(DriveLog::class.java))
	}

	@Singleton
	@Provides
	fun provideFavoriteTaskDao(databaseHelper: DatabaseHelper): FavoriteTaskDao {
		// FavoriteTask has a DAO of its own, independent of the TaskDao provided further down.
		return FavoriteTaskDao(databaseHelper.getDao(FavoriteTask::class.java))
	}

	@Singleton
	@Provides
	fun provideGroupDao(databaseHelper: DatabaseHelper): GroupDao {
		// One GroupDao instance serves the whole component.
		return GroupDao(databaseHelper.getDao(Group::class.java))
	}

	@Singleton
	@Provides
	fun provideHolidayDao(databaseHelper: DatabaseHelper): HolidayDao {
		// Holiday rows use the same getDao-and-wrap pattern, with nothing else configured.
		return HolidayDao(databaseHelper.getDao(Holiday::class.java))
	}

	@Singleton
	@Provides
	fun provideInfoScreenDao(databaseHelper: DatabaseHelper): InfoScreenDao {
		// Any exception thrown by getDao propagates to whoever first injects InfoScreenDao.
		return InfoScreenDao(databaseHelper.getDao(InfoScreen::class.java))
	}

	@Singleton
	@Provides
	fun provideLastUsedInfoDao(databaseHelper: DatabaseHelper): LastUsedInfoDao {
		// The DAO is fetched once and then reused through the singleton binding.
		return LastUsedInfoDao(databaseHelper.getDao(LastUsedInfo::class.java))
	}

	@Singleton
	@Provides
	fun providePositionDao(databaseHelper: DatabaseHelper): PositionDao {
		return PositionDao(databaseHelper.getDao(Position::class.java))
	}

	@Singleton
	@Provides
	fun provideProjectTimeCustomFieldDefinitions(databaseHelper: DatabaseHelper): ProjectTimeCustomFieldDefinitionsDao {
		return ProjectTimeCustomFieldDefinitionsDao(databaseHelper.getDao(ProjectTimeCustomFieldDefinition::class.java))
	}

	@Singleton
	@Provides
	fun provideProjectTimeDao(databaseHelper: DatabaseHelper): ProjectTimeDao {
		// Sits alongside the reduced-entry and validation wrappers that follow.
		return ProjectTimeDao(databaseHelper.getDao(ProjectTime::class.java))
	}

	@Singleton
	@Provides
	fun provideProjectTimeReducedEntryDao(databaseHelper: DatabaseHelper): ProjectTimeReducedEntryDao {
		// Reduced entries are stored under their own entity class, ProjectTimeReducedEntry, so
		// they get a DAO separate from ProjectTimeDao.
		return ProjectTimeReducedEntryDao(databaseHelper.getDao(ProjectTimeReducedEntry::class.java))
	}

	@Singleton
	@Provides
	fun provideProjectTimeValidationDao(databaseHelper: DatabaseHelper): ProjectTimeValidationDao {
		// ProjectTimeValidation likewise has its own entity class and wrapper.
		return ProjectTimeValidationDao(databaseHelper.getDao(ProjectTimeValidation::class.java))
	}

	@Singleton
	@Provides
	fun provideTaskDao(databaseHelper: DatabaseHelper): TaskDao {
		// Task rows, distinct from FavoriteTask above, get their own wrapper.
		return TaskDao(databaseHelper.getDao(Task::class.java))
	}

	@Singleton
	@Provides
	fun provideTimrMessageDao(databaseHelper: DatabaseHelper): TimrMessageDao {
		return TimrMessageDao(databaseHelper.getDao(TimrMessage::class.java))
	}

	@Singleton
	@Provides
	fun provideUserDao(databaseHelper: DatabaseHelper): UserDao {
		// UserDao is shared component-wide like every wrapper here.
		return UserDao(databaseHelper.getDao(User::class.java))
	}

	@Singleton
	@Provides
	fun provideVenueDao(databaseHelper: DatabaseHelper): VenueDao {
		return VenueDao(databaseHelper.getDao(Venue::class.java))
	}

	@Singleton
	@Provides
	fun provideWorkingTimeActionLocationDao(databaseHelper: DatabaseHelper): WorkingTimeActionLocationDao {
		// Action locations are their own entity, WorkingTimeActionLocation, with a DAO apart from
		// WorkingTimeDao.
		return WorkingTimeActionLocationDao(databaseHelper.getDao(WorkingTimeActionLocation::class.java))
	}

	@Singleton
	@Provides
	fun provideWorkingTimeCustomFieldDefinitions(databaseHelper: DatabaseHelper): WorkingTimeCustomFieldDefinitionsDao {
		// The entity class is WorkTimeCustomFieldDefinition, whose prefix differs from the Dao
		// type's WorkingTime; a rename must keep the class literal matching the constructor's
		// expected type.
		return WorkingTimeCustomFieldDefinitionsDao(databaseHelper.getDao(WorkTimeCustomFieldDefinition::class.java))
	}

	@Singleton
	@Provides
	fun provideWorkingTimeDao(databaseHelper: DatabaseHelper): WorkingTimeDao {
		return WorkingTimeDao(databaseHelper.getDao(WorkingTime::class.java))
	}

	@Singleton
	@Provides
	fun provideWorkingTimeReducedEntryDao(databaseHelper: DatabaseHelper): WorkingTimeReducedEntryDao {
		// Reduced working-time entries have their own entity class and wrapper, mirroring the
		// project-time pair.
		return WorkingTimeReducedEntryDao(databaseHelper.getDao(WorkingTimeReducedEntry::class.java))
	}

	@Singleton
	@Provides
	fun provideWorkingTimeTypeDao(databaseHelper: DatabaseHelper): WorkingTimeTypeDao {
		return WorkingTimeTypeDao(databaseHelper.getDao(WorkingTimeType::class.java))
	}
}

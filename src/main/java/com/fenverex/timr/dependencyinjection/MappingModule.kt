/*
 * Hands MapStruct mapper interfaces to the Dagger graph. Each provider calls Mappers.getMapper,
 * which loads the implementation MapStruct generated for that interface at build time; if none was
 * generated, the lookup fails at runtime when the binding is first requested. None of the
 * providers carries a scope annotation, so Dagger calls getMapper again on every injection rather
 * than caching one mapper.
 */
package com.fenverex.timr.dependencyinjection

import com.fenverex.timr.mapper.AccountInfoMapper
import com.fenverex.timr.mapper.CarMapper
import com.fenverex.timr.mapper.DriveLogCategoryMapper
import com.fenverex.timr.mapper.DriveLogMapper
import com.fenverex.timr.mapper.GroupMapper
import com.fenverex.timr.mapper.ProjectTimeMapper
import com.fenverex.timr.mapper.RefreshStatusMapper
import com.fenverex.timr.mapper.TaskMapper
import com.fenverex.timr.mapper.WorkingTimeMapper
import com.fenverex.timr.mapper.WorkingTimeTypeMapper

import dagger.Module
import org.mapstruct.factory.Mappers
import dagger.Provides

@Suppress("UNUSED")
@Module
class MappingModule {

	@Provides
	fun provideAccountInfoMapper(): AccountInfoMapper {
		// Takes no parameters, so these providers depend on nothing else in the graph.
		return Mappers.getMapper(AccountInfoMapper::class.java)
	}

	@Provides
	fun provideCarMapper(): CarMapper {
		return Mappers.getMapper(CarMapper::class.java)
	}

	@Provides
	fun provideDriveLogCategoryMapper(): DriveLogCategoryMapper {
		return Mappers.getMapper(DriveLogCategoryMapper::class.java)
	}

	@Provides
	fun provideDriveLogMapper(): DriveLogMapper {
		return Mappers.getMapper(DriveLogMapper::class.java)
	}

	@Provides
	fun provideGroupMapper(): GroupMapper {
		return Mappers.getMapper(GroupMapper::class.java)
	}

	@Provides
	fun provideProjectTimeMapper(): ProjectTimeMapper {
		return Mappers.getMapper(ProjectTimeMapper::class.java)
	}

	@Provides
	fun provideRefreshStatusMapper(): RefreshStatusMapper {
		return Mappers.getMapper(RefreshStatusMapper::class.java)
	}

	@Provides
	fun provideTaskMapper(): TaskMapper {
		return Mappers.getMapper(TaskMapper::class.java)
	}

	@Provides
	fun provideWorkingTimeMapper(): WorkingTimeMapper {
		return Mappers.getMapper(WorkingTimeMapper::class.java)
	}

	@Provides
	fun provideWorkingTimeTypeMapper(): WorkingTimeTypeMapper {
		return Mappers.getMapper(WorkingTimeTypeMapper::class.java)
	}
}

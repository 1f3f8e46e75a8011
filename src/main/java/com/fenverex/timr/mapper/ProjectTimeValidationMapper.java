/*
 * Empty interface with no methods, implemented by ProjectTimeValidationMapperImpl.
 */
package com.fenverex.timr.mapper;

public interface ProjectTimeValidationMapper {
}

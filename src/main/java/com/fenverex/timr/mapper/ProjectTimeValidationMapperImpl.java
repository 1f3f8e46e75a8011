/*
 * Empty implementation of ProjectTimeValidationMapper, with no fields or methods.
 */
package com.fenverex.timr.mapper;

public class ProjectTimeValidationMapperImpl implements ProjectTimeValidationMapper {}

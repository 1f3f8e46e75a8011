/*
 * Builds a new data-model Group from an api-model one by copying groupId, id, name, description
 * and breadcrumbs through setters. A null group maps to null.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Group;

public class GroupMapperImpl implements GroupMapper {

    @Override
    public Group map(com.fenverex.timr.api.model.Group group) {
        if ( group == null ) {
            return null;
        }

        Group group1 = new Group();

        group1.setGroupId( group.getGroupId() );
        group1.setId( group.getId() );
        group1.setName( group.getName() );
        group1.setDescription( group.getDescription() );
        group1.setBreadCrumbs( group.getBreadCrumbs() );

        return group1;
    }
}

package com.fenverex.timr.extensions

import com.fenverex.timr.data.model.Group

// breadcrumbs without the group's own name at the end
val Group.path: String
    get() {
        // Assumes breadCrumbs ends with name; a name longer than breadCrumbs throws
        // StringIndexOutOfBoundsException.
        return breadCrumbs.substring(0, breadCrumbs.length - name.length)
    }

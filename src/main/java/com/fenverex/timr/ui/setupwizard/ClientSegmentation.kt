/*
 * Enumerates three fixed client segment values with no attached data or behaviour.
 */
package com.fenverex.timr.ui.setupwizard

enum class ClientSegmentation {
    FREELANCER,
    COMPANY_MYSELF_ONLY,
    COMPANY_TEAM
}

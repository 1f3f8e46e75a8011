/*
 * Stores and searches venues. Saving reuses the row of an existing venue with the same Google
 * place id, and the searches run LIKE patterns that are bound as parameters and joined with OR.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.fenverex.timr.data.model.Venue

class VenueDao(dao: Dao<Venue, Int>) : BaseDao<Venue, Int>(dao) {

    override fun createOrUpdate(venue: Venue):  Dao.CreateOrUpdateStatus {
        // reuse the id of an existing venue with the same Google place id
        val googlePlaceId = venue.googlePlaceId
        return if (googlePlaceId != null) {
            with(queryBuilder().where()) {
                // Looks up the stored venue, if any, that has the incoming venue's place id.
                eq("googlePlaceId", googlePlaceId)
            }.queryForFirst()?.let {
                // Taking over the stored id makes createOrUpdate update that row instead of
                // inserting a duplicate.
                venue.id = it.id
                super.createOrUpdate(venue)
            } ?: super.createOrUpdate(venue)
        } else {
            super.createOrUpdate(venue)
        }
    }

    fun getDriveLogVenuesForSearchQuery(query: String): List<Venue> {
        with(queryBuilder().orderBy("name", true)) {
            with(where()) {
                // The query is wrapped in wildcards, so it matches anywhere in a field, for
                // example "ain" matches "Main Street".
                val searchString = "%$query%"
                val fields = listOf("name", "street", "city", "cityNumber")
                fields.forEach { field ->
                    like(field, SelectArg().apply { setValue(searchString) })
                }
                // Joins the four LIKE clauses with OR, so a match in any field is enough.
                or(fields.size)
            }
            return query()
        }
    }

    fun getLocationBasedVenues(geoHashes: List<String>): List<Venue> {
        with(queryBuilder()) {
            with(where()) {
                geoHashes.forEach { geoHash ->
                    like("geoHash", SelectArg().apply { setValue("$geoHash%") })
                }
                or(geoHashes.size)
            }
            return query()
        }
    }

    fun getVenues(limit: Long): List<Venue> {
        return with(queryBuilder().orderBy("name", true).limit(limit)) {
            query()
        }
    }
}

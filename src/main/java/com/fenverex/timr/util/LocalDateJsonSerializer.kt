/*
 * Converts java.time.LocalDate to and from a Gson JSON object with separate numeric year, month
 * and day fields, for registration as a Gson type adapter. Deserialization returns null and
 * reports the input when any field is missing.
 */
package com.fenverex.timr.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.slf4j.LoggerFactory
import java.lang.reflect.Type
import java.time.LocalDate

private val log = LoggerFactory.getLogger(LocalDateJsonSerializer::class.java)

class LocalDateJsonSerializer : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate? {
        val obj: JsonObject = json.asJsonObject
        // All three keys are required. Month is 1-based, as serialize writes it, and LocalDate.of
        // throws for out-of-range values such as month 13.
        return if (obj.has("year") && obj.has("month") && obj.has("day")) {
            LocalDate.of(
                obj.get("year").asInt,
                obj.get("month").asInt,
                obj.get("day").asInt,
            )
        } else {
            log.warn("invalid json: {}", json.toString())
            FirebaseCrashlytics.getInstance().recordException(Exception("invalid json: $json"))
            null
        }
    }

    override fun serialize(
        src: LocalDate,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // March is written as month 3 via monthValue, which matches what deserialize expects.
        val obj = JsonObject()
        obj.addProperty("year", src.year)
        obj.addProperty("month", src.monthValue)
        obj.addProperty("day", src.dayOfMonth)
        return obj
    }
}

/*
 * Gson adapter that maps a Date to and from a JSON number of epoch milliseconds. TimrApiBuilder
 * registers it for every Date field.
 */
package com.fenverex.timr.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Date

class DateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Reads the element as a long, so 0 becomes the epoch. A non-numeric element makes asLong
     * throw.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        return Date(json.asLong)
    }

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.time)
    }
}

/*
 * Gson deserializer for a base type whose concrete class is chosen by a discriminator property in
 * the JSON object. It reads the JsonType annotation on the requested class and matches the
 * property's string value against the declared subtypes. It then hands the same JSON back to Gson
 * for that subtype. A missing annotation or a missing property returns null, while an unknown
 * value throws.
 */
package com.fenverex.timr.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.slf4j.LoggerFactory

class PolymorphDeserializer<T> : JsonDeserializer<T> {

    companion object {
        private val logger = LoggerFactory.getLogger(PolymorphDeserializer::class.java)
    }

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        // Only a plain Class can carry the annotation, so a parameterized Type falls through to
        // the warning and returns null.
        if (type is Class<*>) {
            val jsonType = type.declaredAnnotations.mapNotNull { it as? JsonType }.firstOrNull()

            if (jsonType == null) {
                logger.warn("Failed to deserialize type {}, because it has no JsonType annotation", type.toString())
                return null
            }

            // asJsonObject throws if the element is not a JSON object, for example an array.
            val typeProperty = json.asJsonObject.get(jsonType.property)

            if (typeProperty == null) {
                logger.warn(
                    "Failed to deserialize type {} because of missing type property '{}'",
                    type.toString(),
                    jsonType.property
                )
                return null
            }

            // The first subtype whose name matches wins. An unmatched value such as "x" throws
            // IllegalArgumentException instead of returning null.
            val clazz = jsonType.subtypes.firstOrNull { it.name == typeProperty.asString }?.clazz
                ?: throw IllegalArgumentException("Unknown subtype: $typeProperty")

            // Gson's registration is for the exact base class, so the concrete subtype is parsed
            // by Gson's normal handling and does not come back here.
            return context.deserialize(json, clazz.java)
        } else {
            logger.warn("Failed to deserialize type {}, because it is not a Class", type.toString())
        }

        return null
    }
}

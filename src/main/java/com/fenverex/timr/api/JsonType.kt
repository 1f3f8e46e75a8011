/*
 * Class annotation that PolymorphDeserializer reads by reflection at runtime. It names the
 * discriminator property and its subtypes.
 */
package com.fenverex.timr.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class JsonType(val property: String, val subtypes: Array<JsonSubtype>)

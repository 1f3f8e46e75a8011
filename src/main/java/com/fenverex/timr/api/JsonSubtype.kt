/*
 * Pairs a discriminator value with the class that PolymorphDeserializer builds for it.
 */
package com.fenverex.timr.api

import kotlin.reflect.KClass

annotation class JsonSubtype(val name: String, val clazz: KClass<*>)

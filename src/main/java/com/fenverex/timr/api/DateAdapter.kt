package com.fenverex.timr.api

import com.google.gson.h_2
import com.google.gson.i_2
import com.google.gson.j_2
import com.google.gson.m_2
import com.google.gson.n_2
import com.google.gson.o_2

import java.lang.reflect.Type
import java.util.Date

/**
 * Dates are written as their epoch-millisecond value (Date.time), and read back by passing the
 * JSON value to the Date constructor.
 */
class DateAdapter : i_2<Date>, o_2<Date> {

    override fun deserialize(json: j_2, typeOfT: Type, context: h_2): Date {
        return Date(json.j())
    }

    override fun serialize(src: Date, typeOfSrc: Type, context: n_2): j_2 {
        return m_2(src.time)
    }
}

/*
 * Collects setup wizard choices and turns the raw name fields into nested maps. The @Transient
 * parameters are left out of Java serialization and of serializers that honor transient fields.
 * car, taskStructure and deviceInformation are built once at construction from those values and
 * are serialized instead.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

class SetupWizardInformation(
   val startTimeToday: Date,
   val startTimeTodayTimeZone: String,
   val workingTimeEnabled: Boolean,
   val projectTimeEnabled: Boolean,
   val driveLogEnabled: Boolean,
   val budgets: Boolean,
   val extendedStructures: Boolean,
   val workingHoursPerWeek: BigDecimal,
   val language: String,
   val holidayCalculator: String,
   val clientSegmentation: String?,
   @Transient val projectCustomerName: String,
   @Transient val projectName: String,
   @Transient val taskName: String,
   @Transient val carName: String,
   @Transient val carPlate: String,
   @Transient val userAgentInfo: UserAgentInfo
) : Serializable {

   /**
    * Built from carName and carPlate, for example {name=Van, plate=AB 123}.
    */
   val car = mapOf("name" to carName, "plate" to carPlate)

   /**
    * Nests customer, project and task through one-element subtask arrays, for example Customer A >
    * Project B > Task C.
    */
   val taskStructure = mapOf(
      "name" to projectCustomerName,
      "subtasks" to arrayOf(
         mapOf(
            "name" to projectName,
            "subtasks" to arrayOf(
               mapOf(
                  "name" to taskName
               )
            )
         )
      )
   )

   /**
    * Copies userAgentInfo fields under these keys; tasksVersion is a fixed literal that is not
    * read from userAgentInfo.
    */
   val deviceInformation = mapOf(
      "platform" to userAgentInfo.deviceInfoPlatform,
      "name" to userAgentInfo.deviceInfoName,
      "version" to userAgentInfo.versionName,
      "osVersion" to userAgentInfo.versionCode,
      "tasksVersion" to "3",
      "deviceName" to userAgentInfo.deviceInfoModel
   )

}

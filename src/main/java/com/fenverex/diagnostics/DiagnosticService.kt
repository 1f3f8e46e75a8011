/*
 * Zips files from the app's data directory into the cache directory and uploads the zip to
 * Firebase Storage after an anonymous sign-in. uploadDiagnostics builds the archive synchronously
 * on the calling thread. It then chains asynchronous tasks: sign-in, stream upload, download URL
 * lookup, and finally an optional webhook POST and the UploadListener callbacks.
 */
package com.fenverex.diagnostics

import android.content.Context
import android.text.format.DateFormat

import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.storage.storage

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

class DiagnosticService(
        private val context: Context,
        private val fileName: String?,
        private val storagePrefix: String?,
        private val paths: List<String>,
        private val webhookUrl: String?
) {
    private val bufferSize = 2048

    fun buildArchive(): File {
        val name = fileName ?: defaultArchiveName()
        return createArchive(name)
    }

    fun uploadDiagnostics(listener: UploadListener?) {
        val file = buildArchive()
        val storage = Firebase.storage
        val storageRef = storage.reference
        // The prefix is joined with no separator, so prefix "logs/" and file "app.zip" give
        // "logs/app.zip", while "logs" gives "logsapp.zip".
        val backupsRef =
                storagePrefix?.let { storageRef.child(it + file.name) }
                        ?: storageRef.child(file.name)

        val auth = Firebase.auth
        auth.signInAnonymously().addOnSuccessListener { _ ->
            val stream = FileInputStream(file)
            val uploadTask = backupsRef.putStream(stream)

            uploadTask
                    .addOnFailureListener { listener?.onFailure(it) }
                    .addOnProgressListener { listener?.onProgress(it.bytesTransferred * 100.0 / file.length()) }
                    .addOnSuccessListener {
                        // The download URL comes from a second asynchronous lookup; if metadata or
                        // its reference is null, neither the webhook nor onSuccess is called.
                        val uri = it.metadata?.reference?.downloadUrl
                        uri?.addOnSuccessListener {
                            // The webhook receives "<url|file name>" before the listener is told
                            // of success.
                            webhookUrl?.let { url -> postNotification("<$it|${file.name}>", url) }
                            listener?.onSuccess(it.toString())
                        }
                    }
        }
                .addOnFailureListener { listener?.onFailure(it) }
    }

    private fun createArchive(name: String): File {
        val file = File(context.cacheDir, "$name.zip")
        val files: MutableList<File> = mutableListOf()

        // Each path is resolved under dataDir: a missing path adds nothing, a directory adds only
        // its direct regular files, and anything else is added as a single file.
        paths.forEach {
            val localFile = File("${context.applicationInfo.dataDir}/$it")
            val append =
                    when {
                        !localFile.exists() -> emptyList()
                        localFile.isDirectory -> localFile.listFiles()!!.filter { it.isFile }
                        else -> listOf(localFile)
                    }
            files += append
        }
        // zipFiles catches every exception, so the File is returned even if writing failed.
        zipFiles(files, file.absolutePath)
        return file
    }

    private fun defaultArchiveName(): String {
        // createArchive appends ".zip", giving
        // "<packageName>-diagnostics-yyyy-MM-dd_HH-mm-ss.zip".
        return "${context.applicationInfo.packageName}-diagnostics-${
        DateFormat.format("yyyy-MM-dd_HH-mm-ss", Date())
      }"
    }

    private fun postNotification(text: String, url: String) {
        val body = JSONObject().put("text", "Uploaded diagnostics file: $text").toString()
        val media = "application/json; charset=utf-8".toMediaType()
        val requestBody = body.toRequestBody(media)
        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()
        // Sent with enqueue and an EmptyCallback, so the response and any network error are
        // discarded and never reach the listener.
        client.newCall(request).enqueue(EmptyCallback())
    }

    private class EmptyCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {}
    }

    private fun zipFiles(files: List<File>, filename: String) {
        try {
            val stream = FileOutputStream(filename)
            val buffer = BufferedOutputStream(stream)
            // use closes the streams on an exception as well.
            ZipOutputStream(buffer).use { out ->
                val data = ByteArray(bufferSize)
                for (i in files.indices) {
                    val fi = FileInputStream(files[i])
                    BufferedInputStream(fi, bufferSize).use { origin ->
                        val entry = files[i].path.substringAfterLast("/")
                        out.putNextEntry(ZipEntry(entry))

                        // Copies in bufferSize chunks until read returns -1; the next putNextEntry
                        // or close ends the current entry.
                        var count = origin.read(data, 0, bufferSize)
                        while (count != -1) {
                            out.write(data, 0, count)
                            count = origin.read(data, 0, bufferSize)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {}
    }

    interface UploadListener {
        fun onProgress(progress: Double)
        fun onSuccess(url: String)
        fun onFailure(error: Exception)
    }
}

package com.fenverex.timr.api

import com.fenverex.timr.api.model.TokenAuthentication
import com.fenverex.timr.api.model.UserAgentInfo
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimrApiClientTest {

    private class Answer(val status: Int, val body: String)

    @Test
    fun sendsAppHeadersAndBearerTokenAndMapsErrorsToBackendError() {
        val answers = ArrayDeque(
            listOf(
                Answer(401, "not allowed"),
                Answer(500, """{"message":"Task is locked","class_":"com.fenverex.timr.api.JsonException","errorId":"E-17"}""")
            )
        )
        val seenHeaders = mutableListOf<Map<String, String>>()
        val seenPaths = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seenPaths.add(exchange.requestURI.path)
            seenHeaders.add(exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() })
            val answer = answers.removeFirst()
            val bytes = answer.body.toByteArray()
            exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val userAgentInfo = UserAgentInfo("Pixel", "3.5.3", "Pixel 7", "Android", "353")
            val api = TimrApiBuilder("http://127.0.0.1:${server.address.port}/", userAgentInfo)
                .getOfflineApi(TokenAuthentication("token-123"), "device-uuid", "user-7")

            val unauthorized = runBlocking { api.getAccountInfo() }
            assertTrue(unauthorized is Result.Error)
            assertEquals(BackendError.Unauthorized, (unauthorized as Result.Error).error)

            val headers = seenHeaders.first()
            assertEquals("/api/getAccountInfo", seenPaths.first())
            assertEquals("Bearer token-123", headers["authorization"])
            assertEquals("Pixel;3.5.3;Pixel 7;Android;353", headers["user-agent"])
            assertEquals("Android", headers["x-timr-platform"])
            assertEquals("3.5.3", headers["x-timr-version"])
            assertEquals("16", headers["x-timr-interface-version"])
            assertEquals("device-uuid", headers["x-timr-uuid"])
            assertEquals("user-7", headers["x-timr-userid"])

            val jsonError = runBlocking { api.refresh() }
            assertEquals(BackendError.JsonException("Task is locked", "E-17"), (jsonError as Result.Error).error)
        } finally {
            server.stop(0)
        }
    }
}

package com.galderen.xtoy.discord

import android.util.Log

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * Posts messages to a Discord webhook as {"content":"<message>"}, the message escaped as a JSON
 * string. Posts run one at a time off the calling thread, in the order sent.
 */
class DiscordClient(private val webhookUrl: String) {
    private val sender = Executors.newSingleThreadExecutor()

    fun send(message: String) {
        sender.execute { post(message) }
    }

    private fun post(message: String) {
        val connection = URL(webhookUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = JSONObject().put("content", message).toString()
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading the answer's code is what sends the request
            connection.responseCode
        } catch (e: IOException) {
            Log.w(TAG, "Webhook post failed", e)
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TAG = "DiscordClient"
    }
}

package com.galderen.xtoy

import com.sun.net.httpserver.HttpServer

import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import org.junit.Assert.assertTrue

/** Takes the webhook posts on the address of the app's setting and hands back their content. */
class WebhookReceiver : Closeable {
    private val bodies = LinkedBlockingQueue<String>()
    private val url = URL(App.inst.getString(R.string.discord_webhook_url))
    private val server = HttpServer.create(InetSocketAddress(url.host, url.port), 0).apply {
        createContext(url.path) { exchange ->
            bodies.add(String(exchange.requestBody.readBytes()))
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    /** The next message's content, or null when none comes within the wait. */
    fun next(waitMillis: Long = 5000): String? {
        val body = bodies.poll(waitMillis, TimeUnit.MILLISECONDS) ?: return null
        assertTrue(body, body.startsWith("{\"content\":\"") && body.endsWith("\"}"))
        return body.removePrefix("{\"content\":\"").removeSuffix("\"}")
    }

    override fun close() = server.stop(0)
}

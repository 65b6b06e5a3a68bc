package com.zallelix.yodayo.rest.socket

import com.zallelix.yodayo.BuildConfig
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.rest.socket.model.WebSocketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One chat socket on the app's OkHttp client (so it carries the session cookies). A failure is
 * reported as Error, then Reconnecting, and the socket is opened again after RECONNECT_DELAY until
 * close() is called; a close by the server is reported as Disconnected.
 */
class WebSocketManager(private val scope: CoroutineScope) {

    companion object {
        const val RECONNECT_DELAY = 3000L

        /**
         * With server.url set, its host with the path of BuildConfig.WSS_URL (http becomes ws).
         */
        val socketUrl: String
            get() = System.getProperty("server.url")?.let { server ->
                server.replaceFirst("http", "ws").trimEnd('/') + java.net.URI(BuildConfig.WSS_URL).path
            } ?: BuildConfig.WSS_URL
    }

    private val messages = Channel<String>(Channel.UNLIMITED)
    val messagesFlow: Flow<String> = messages.receiveAsFlow()

    private val connection = Channel<WebSocketEvent>(Channel.UNLIMITED)
    val connectionFlow: Flow<WebSocketEvent> = connection.receiveAsFlow()

    private var webSocket: WebSocket? = null
    private var reconnectJob: Job? = null

    @Volatile
    private var closedByUser = false

    fun connect() {
        closedByUser = false
        reconnectJob?.cancel()
        val previous = webSocket
        webSocket = RetrofitFactory.okHttpClient.newWebSocket(
            Request.Builder().url(socketUrl).build(),
            listener
        )
        previous?.cancel()
    }

    fun send(message: String) {
        webSocket?.send(message)
    }

    fun close() {
        closedByUser = true
        reconnectJob?.cancel()
        webSocket?.close(1000, null)
        webSocket = null
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection.trySend(WebSocketEvent.Connected)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            messages.trySend(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // 1005 stands for a close frame without a code and may not be sent back.
            webSocket.close(if (code == 1005) 1000 else code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connection.trySend(WebSocketEvent.Disconnected)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (closedByUser || webSocket !== this@WebSocketManager.webSocket) return
            connection.trySend(WebSocketEvent.Error(t, response))
            connection.trySend(WebSocketEvent.Reconnecting)
            reconnectJob = scope.launch {
                delay(RECONNECT_DELAY)
                if (!closedByUser) connect()
            }
        }
    }
}

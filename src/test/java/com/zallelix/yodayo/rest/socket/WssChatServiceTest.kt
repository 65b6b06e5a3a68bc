/*
 * Checks how WssChatService turns raw socket frames into WsChatEvents: each frame goes through
 * parseChatMessage, and whatever reaches chatMessagesFlow is collected in order.
 */
package com.zallelix.yodayo.rest.socket

import com.zallelix.yodayo.rest.socket.model.WsChatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WssChatServiceTest {

    /** The events [frames] give, in order. */
    private fun eventsOf(vararg frames: String): List<WsChatEvent> = runBlocking {
        // The collector is launched on Dispatchers.Unconfined, so it starts before any frame is
        // parsed; the events gathered by then are returned once the scope is cancelled.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val service = WssChatService(scope)
        val events = mutableListOf<WsChatEvent>()
        scope.launch { service.chatMessagesFlow.collect { events += it } }
        frames.forEach { service.parseChatMessage(it) }
        // Cancelling the scope ends the otherwise endless collect and anything else started in
        // that scope.
        scope.cancel()
        events
    }

    @Test
    fun framesBecomeSubscribeMessageAndErrorEvents() {
        val events = eventsOf(
            """{"type":"subscribe","data":{"chat_uuid":"c-1"}}""",
            """{"type":"message","data":{"uuid":"m-1","chat_uuid":"c-1","message":"Beep.","message_source":"bot"}}""",
            """{"type":"message","data":{"uuid":"m-2","chat_uuid":"c-1","message":"Hi","message_source":"user"}}""",
            """{"type":"error","data":{"status_code":402,"message":"Not enough beans"}}"""
        )
        assertEquals(WsChatEvent.Subscribe, events[0])
        val bot = (events[1] as WsChatEvent.Message).message
        val user = (events[2] as WsChatEvent.Message).message
        // A message_source of "bot" sets botMessage and "user" clears it; the text lands in
        // tempMessage.
        assertEquals(listOf("m-1", "Beep.", true), listOf(bot.uuid, bot.tempMessage.get(), bot.botMessage))
        assertEquals(listOf("m-2", "Hi", false), listOf(user.uuid, user.tempMessage.get(), user.botMessage))
        assertEquals(WsChatEvent.Error(402, "Not enough beans"), events[3])
        assertEquals(4, events.size)
    }

    @Test
    fun unreadableFramesAreDroppedButAnUnreadableErrorStillReports() {
        val events = eventsOf(
            "not json at all",
            """{"type":"typing","data":{}}""",
            """{"type":"message","data":"just text"}""",
            """{"type":"error","data":"broken"}"""
        )
        // A non-JSON frame, an unknown type and a message whose data is no object are all dropped,
        // while an error frame with unreadable data still gives an Error with null code and
        // message.
        assertEquals(listOf<WsChatEvent>(WsChatEvent.Error(null, null)), events)
    }
}

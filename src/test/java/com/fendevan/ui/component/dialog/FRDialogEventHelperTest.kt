/*
 * Runs collectDialogEvents on the single runBlocking thread. Each yield hands control to the
 * collector, so an emitted event is handled before the next assertion reads the two state holders.
 */
package com.fendevan.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FRDialogEventHelperTest {

    @Test
    fun everyEventOpensTheDialogUnderANewId() = runBlocking {
        val events = MutableSharedFlow<Any>()
        val dialogId = mutableStateOf<String?>(null)
        val builder = mutableStateOf<(@Composable () -> Unit)?>(null)
        collectDialogEvents(events, dialogId, builder) { _, _ -> }
        yield()
        assertNull(dialogId.value)

        events.emit("first")
        yield()
        val firstId = dialogId.value
        assertNotNull(firstId)
        assertNotNull(builder.value)

        events.emit("second")
        yield()
        assertNotEquals(firstId, dialogId.value)
        // runBlocking waits for its children, so the still-collecting child jobs are cancelled to
        // let the test return.
        coroutineContext.job.children.forEach { it.cancel() }
    }
}

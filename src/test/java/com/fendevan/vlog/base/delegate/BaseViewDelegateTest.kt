/*
 * Drives BaseViewDelegate through a lifecycle moved by hand, checking three behaviours. Children
 * follow their parent's bind, visible, invisible and unbind calls. Resources put under a key are
 * closed on unbind, or at once when nothing is bound. The coroutine scope handed out is a single
 * instance that is cancelled on unbind. Each test sets a LifecycleRegistry state directly, and the
 * delegate sees those moves only because hosted registers it as an observer.
 */
package com.fendevan.vlog.base.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable

@RunWith(RobolectricTestRunner::class)
class BaseViewDelegateTest {

    /**
     * A bare LifecycleOwner: tests assign registry.currentState directly, so states jump without
     * any activity.
     */
    private class Host : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Records each callback name in call order, so a test can compare the whole sequence at once.
     */
    private class Recorder : BaseViewDelegate() {
        val calls = mutableListOf<String>()
        override fun onBind() { calls += "bind" }
        override fun onVisible() { calls += "visible" }
        override fun onInvisible() { calls += "invisible" }
        override fun onUnbind() { calls += "unbind" }
    }

    private class Res : Closeable {
        var closed = false
        override fun close() { closed = true }
    }

    /**
     * Registering the delegate as an observer is what makes later state changes reach its
     * callbacks; a delegate never passed here sees none.
     */
    private fun hosted(delegate: BaseViewDelegate): Host {
        val host = Host()
        host.registry.addObserver(delegate)
        return host
    }

    @Test
    fun aChildFollowsItsParentAndJoinsLateBoundAlready() {
        val parent = Recorder()
        val early = Recorder()
        parent.addChild(early)
        val host = hosted(parent)
        // A single jump to RESUMED is enough to produce both bind and visible, as the expected
        // lists below show.
        host.registry.currentState = Lifecycle.State.RESUMED
        val late = Recorder()
        parent.addChild(late)
        host.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(listOf("bind", "visible", "invisible", "unbind"), parent.calls)
        assertEquals(listOf("bind", "visible", "invisible", "unbind"), early.calls)
        // Added while the parent is shown, it is bound at once and catches up to visible.
        assertEquals(listOf("bind", "visible", "invisible", "unbind"), late.calls)
    }

    @Test
    fun resourcesCloseOnUnbindAndAtOnceWhenNotBound() {
        val delegate = Recorder()
        val unboundRes = Res()
        // With no host yet, putResource returns the same object but has already closed it.
        assertSame(unboundRes, delegate.putResource("a", unboundRes))
        assertTrue(unboundRes.closed)

        val host = hosted(delegate)
        // CREATED already counts as bound for resources; a value stored from here stays open until
        // DESTROYED.
        host.registry.currentState = Lifecycle.State.CREATED
        val first = Res()
        delegate.putResource("b", first)
        // An existing value wins over a second one under the same key.
        assertSame(first, delegate.putResource("b", Res()))
        assertFalse(first.closed)
        host.registry.currentState = Lifecycle.State.DESTROYED
        assertTrue(first.closed)
    }

    @Test
    fun theDelegateScopeIsSharedAndCancelledOnUnbind() {
        val delegate = Recorder()
        val host = hosted(delegate)
        host.registry.currentState = Lifecycle.State.CREATED
        val scope = delegate.getViewDelegateScope()
        // A second call returns the same scope rather than a new one.
        assertSame(scope, delegate.getViewDelegateScope())
        assertTrue(scope.isActive)
        host.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(scope.isActive)
    }
}

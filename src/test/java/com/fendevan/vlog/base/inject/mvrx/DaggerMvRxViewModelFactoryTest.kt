/*
 * Checks that DaggerMvRxViewModelFactory builds a view model by looking up the ViewModelFactory
 * mapped to its class, in a map obtained from the Application. It also checks that the initial
 * state reaches that factory's create unchanged. factory() makes an anonymous subclass whose
 * lambda records the Application it is given and returns a fixed map. context() starts a real
 * TestScreen, so the view model context has an activity and an application.
 */
package com.fendevan.vlog.base.inject.mvrx

import android.app.Application
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.vlog.base.CounterState
import com.fendevan.vlog.base.CounterViewModel
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.TestScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import com.fendevan.flow.ui.debug.InMemoryMMKV

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DaggerMvRxViewModelFactoryTest {

    private val seenApps = mutableListOf<Application>()

    /**
     * The lambda runs with the Application when a view model is made; seenApps lets a test check
     * which one it got and how often.
     */
    private fun factory(map: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>) =
        object : DaggerMvRxViewModelFactory<CounterViewModel, CounterState>(CounterViewModel::class.java, { app ->
            seenApps += app
            map
        }) {}

    private fun context() =
        ActivityViewModelContext(Robolectric.buildActivity(TestScreen::class.java).setup().get(), null)

    @Test
    fun theViewModelComesFromTheFactoryMappedToItsClass() {
        val made = factory(mapOf(CounterViewModel::class.java to object : ViewModelFactory<CounterViewModel, CounterState> {
            override fun create(state: CounterState) = CounterViewModel(state)
        }))
        val context = context()
        // count 7 in the passed state shows up in the view model, so the state reaches the mapped
        // factory's create as given.
        val viewModel = made.create(context, CounterState(count = 7))
        assertEquals(7, viewModel.withStateForTest { it.count })
        // Exactly one lookup happened, and it used the activity's application.
        assertSame(context.app<Application>(), seenApps.single())
    }

    @Test
    fun aClassWithoutAFactoryFails() {
        val made = factory(emptyMap())
        // With no entry for CounterViewModel the lookup fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { made.create(context(), CounterState()) }
    }

    /**
     * Reads the state synchronously through the Mavericks withState function.
     */
    private fun <R> CounterViewModel.withStateForTest(read: (CounterState) -> R): R =
        com.airbnb.mvrx.withState(this, read)
}

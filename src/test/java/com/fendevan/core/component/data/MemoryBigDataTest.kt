package com.fendevan.core.component.data

import android.os.Parcel
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A value handed between screens as a parcelled tag: once the memory cache has dropped it, it is read back from disk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MemoryBigDataTest {

    @Test
    fun aTagParcelledAcrossScreensLoadsItsValueFromDiskAfterMemoryDropsIt() {
        val sent = MemoryBigData.wrap(arrayListOf("clip-1", "clip-2"))
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val received = MemoryBigData.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // the memory cache keeps 30 entries: 30 later values push the first one out
        repeat(30) { MemoryBigData.wrap(arrayListOf("other-$it")) }

        val slices: List<String> = received.load(object : TypeToken<ArrayList<String>>() {}.type)
        assertEquals(listOf("clip-1", "clip-2"), slices)
    }
}

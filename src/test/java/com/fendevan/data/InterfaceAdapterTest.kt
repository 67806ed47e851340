/*
 * Builds a Gson with InterfaceAdapter registered for two abstract types and checks what it writes
 * and what it reads back. Each value is written as an object with its class name under "type". On
 * read that name is resolved and the payload is parsed as that class. The Element adapter is given
 * a package to search, and the animator adapter gets none.
 */
package com.fendevan.data

import com.fendevan.data.bean.subtitle.Element
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.videogenerator.videocanvas.animator.SweepAnimator
import com.fendevan.videogenerator.videocanvas.animator.VideoDrawableAnimator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The project Gson's polymorphic fields, registered the way the Application classes register them. */
class InterfaceAdapterTest {

    /**
     * Holder's fields are declared with the abstract types, so Gson uses the registered adapters
     * for each list item and for the animator.
     */
    private class Holder(val elements: List<Element>, val animator: VideoDrawableAnimator?)

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Element::class.java, InterfaceAdapter<Element>("com.fendevan.data.bean.subtitle"))
        .registerTypeAdapter(VideoDrawableAnimator::class.java, InterfaceAdapter<VideoDrawableAnimator>())
        .create()

    /**
     * Fixed arguments make two calls with the same id equal, so round-tripped lists can be
     * compared with equals.
     */
    private fun image(id: Int) = ImageElement(id, null, 7, "a.png", true, 1, null, 2f, colorMap = null, cloudPath = "c/$id")

    @Test
    fun abstractFieldsComeBackAsTheirConcreteClass() {
        val json = gson.toJson(Holder(listOf(image(1), image(2)), SweepAnimator(SweepAnimator.SweepDirection.TOP_TO_BOTTOM)))
        val tree = JsonParser.parseString(json).asJsonObject
        assertEquals(ImageElement::class.java.name, tree["elements"].asJsonArray[0].asJsonObject["type"].asString)

        val back = gson.fromJson(json, Holder::class.java)
        assertEquals(listOf(image(1), image(2)), back.elements)
        assertTrue(back.animator is SweepAnimator)
        /**
         * Writing the read-back value gives identical JSON, so nothing is lost or reordered in the
         * round trip.
         */
        assertEquals(json, gson.toJson(back))
    }

    @Test
    fun classesStoredUnderAnotherPackageAreFoundByTheirSimpleName() {
        // A project written by the core twin: found in the given package, or in the base type's own package.
        val written = JsonParser.parseString(gson.toJson(Holder(listOf(image(3)), SweepAnimator(SweepAnimator.SweepDirection.LEFT_TO_RIGHT)))).asJsonObject
        // Only the class names in the type fields are rewritten; the payloads stay as written.
        written["elements"].asJsonArray[0].asJsonObject.addProperty("type", "com.fendevan.core.bean.subtitle.ImageElement")
        written["animator"].asJsonObject.addProperty("type", "com.fendevan.core.videocanvas.animator.SweepAnimator")

        val back = gson.fromJson(written, Holder::class.java)
        assertEquals(listOf(image(3)), back.elements)
        assertTrue(back.animator is SweepAnimator)
    }

    @Test
    fun unknownOrUntypedValuesAreRejected() {
        assertThrows(JsonParseException::class.java) {
            // A class name that resolves in no package throws.
            gson.fromJson("""{"elements":[{"type":"com.elsewhere.NoSuchElement","data":{}}]}""", Holder::class.java)
        }
        assertThrows(JsonParseException::class.java) {
            // An element with no type field throws rather than coming back as null.
            gson.fromJson("""{"elements":[{"id":1}]}""", Holder::class.java)
        }
    }
}

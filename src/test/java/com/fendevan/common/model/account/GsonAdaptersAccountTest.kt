/*
 * Checks the Gson adapters that GsonAdaptersAccount supplies for the ThirdLogin, EmailLogin and
 * LoginInfo request bodies. The tests cover the order fields are written in, dropping null
 * optional fields, and reading input with a numeric string and unknown fields. They also check
 * that input missing a required attribute is refused.
 */
package com.fendevan.common.model.account

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sign-in request bodies through the account adapters, registered as the app's Gson registers them. */
class GsonAdaptersAccountTest {

    /**
     * Only the account factory is registered; every other type uses Gson's defaults.
     */
    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create()

    @Test
    fun thirdLoginRoundTripsAndOmitsNullOptionals() {
        val login = ImmutableThirdLogin.builder().open_id("o1").token("t1").type(3).union_id(null).build()
        val json = gson.toJson(login, ThirdLogin::class.java)
        // The null union_id is left out, and type is written first even though it was set last.
        assertEquals("""{"type":3,"open_id":"o1","token":"t1"}""", json)

        // type arrives as the string "7" and reads as the int 7; the unknown "extra" field is
        // ignored.
        val read = gson.fromJson("""{"open_id":"o2","token":"t2","type":"7","union_id":"u","extra":1}""", ThirdLogin::class.java)
        assertEquals("o2", read.open_id())
        assertEquals(7, read.type())
        assertEquals("u", read.union_id())
        // token_secret is absent from the input and reads as null.
        assertNull(read.token_secret())
    }

    @Test
    fun missingRequiredAttributesFailTheRead() {
        // Gson wraps the builder's IllegalStateException.
        val e = assertThrows(JsonSyntaxException::class.java) {
            gson.fromJson("""{"open_id":"o","type":1}""", ThirdLogin::class.java)
        }
        // The message must end with the missing attribute's name in brackets, here "[token]".
        assertTrue(e.message!!, e.cause is IllegalStateException && e.message!!.endsWith("[token]"))
        assertThrows(JsonSyntaxException::class.java) {
            // An EmailLogin body without an email is refused as well.
            gson.fromJson("""{"username":"u","password":"p"}""", EmailLogin::class.java)
        }
    }

    @Test
    fun loginBodiesAreWrittenInTheAdapterOrder() {
        val email = ImmutableEmailLogin.builder().email("a@b.c").password("pw").username("me").build()
        // username, email, password: the adapter's order, not the builder's call order.
        assertEquals("""{"username":"me","email":"a@b.c","password":"pw"}""", gson.toJson(email, EmailLogin::class.java))
        val info = ImmutableLoginInfo.builder().password("pw").identifier("me").build()
        assertEquals("""{"identifier":"me","password":"pw"}""", gson.toJson(info, LoginInfo::class.java))
    }
}

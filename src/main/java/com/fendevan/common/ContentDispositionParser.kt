package com.fendevan.common

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

internal object ContentDispositionParser {
    private val encodedFilenamePattern =
        Pattern.compile(
            "attachment;\\s*filename\\*\\s*=\\s*" +
                "\"*([^\"]*)'\\S*'([^\"]*)\"*",
        )
    private val filenamePattern =
        Pattern.compile("attachment;\\s*filename\\s*=\\s*\"*([^\"\\n]*)\"*")

    /**
     * Parses the Content-Disposition HTTP header and returns the filename it carries,
     * or null if the header can't be parsed.
     */
    fun parseFilename(
        contentDisposition: String?,
    ): String? {
        if (contentDisposition == null) {
            return null
        }

        try {
            // The encoded filename* form is tried first, so it takes priority when both forms are
            // present. Group 1 is the charset before the first apostrophe and group 2 is the
            // percent-encoded name. For example, filename*=UTF-8''a%20b.txt gives "a b.txt".
            val m: Matcher = encodedFilenamePattern.matcher(contentDisposition)
            @Suppress("FoldInitializerAndIfToElvis")
            if (m.find()) {
                val encoding: String? = m.group(1)
                return URLDecoder.decode(m.group(2), encoding)
            }

            // The plain form strips surrounding quotes and stops at a newline. Both patterns
            // require the "attachment;" prefix, so an "inline" header yields null.
            val n: Matcher = filenamePattern.matcher(contentDisposition)
            @Suppress("FoldInitializerAndIfToElvis")
            if (n.find()) {
                return n.group(1)
            }
        } catch (
            @Suppress("SwallowedException", "TooGenericExceptionCaught") e: IllegalStateException,
        ) {
            // This function is defined as returning null when it can't parse the header
        } catch (
            @Suppress("SwallowedException") e: UnsupportedEncodingException,
        ) {
            // This function is defined as returning null when it can't parse the header
        } catch (
            @Suppress("SwallowedException") e: IllegalArgumentException,
        ) {
            // This function is defined as returning null when it can't parse the header
        }
        return null
    }
}

/*
 * Builds small archives on disk and checks two things: how ZipHeaderReader detects the charset of
 * entry names, and how ZipUtils extracts and password-protects archives. Each entry holds its own
 * name as text, so reading an extracted file back proves that the right bytes landed under the
 * right name.
 */
package app.permission

import archive.ZipHeaderReader
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The charset given to ZipOutputStream is the one the entry names are written in, and that is
     * what the detection under test reads.
     */
    private fun zip(name: String, charset: Charset, entries: List<String>): File {
        val file = File(tmp.root, name)
        ZipOutputStream(file.outputStream(), charset).use { out ->
            entries.forEach {
                out.putNextEntry(ZipEntry(it))
                out.write(it.toByteArray())
                out.closeEntry()
            }
        }
        return file
    }

    @Test
    fun gbkNamesAreDetectedAndExtractedUnderTheirRealNames() {
        val archive = zip("win.zip", Charset.forName("GBK"), listOf("工程/草稿.json", "a.txt"))
        assertEquals("GBK", ZipHeaderReader(archive.path).detectEncoding()!!.charset)
        val out = File(tmp.root, "out")
        // The destination ends in a separator, and each entry is expected under its own relative
        // path inside it.
        ZipUtils.extractZipFile(archive.path, out.path + File.separator)
        val extracted = File(out, "工程/草稿.json")
        assertTrue(extracted.isFile)
        assertEquals("工程/草稿.json", extracted.readText())
    }

    @Test
    fun utf8AndAsciiNamesAreUtf8() {
        // UTF-8 names are detected as UTF-8 and extracted under their real names, even with a
        // __MACOSX entry beside them.
        val mac = zip("mac.zip", Charsets.UTF_8, listOf("__MACOSX/._x", "工程.json"))
        assertEquals("UTF-8", ZipHeaderReader(mac.path).detectEncoding()!!.charset)
        val out = File(tmp.root, "mac")
        ZipUtils.extractZipFile(mac.path, out.path + File.separator)
        assertTrue(File(out, "工程.json").isFile)
        // Pure ASCII names are the same bytes in GBK and UTF-8, so an archive written in GBK with
        // only such names is reported as UTF-8.
        val plain = zip("plain.zip", Charset.forName("GBK"), listOf("a/b.txt"))
        assertEquals("UTF-8", ZipHeaderReader(plain.path).detectEncoding()!!.charset)
    }

    @Test
    fun aFolderZippedWithAPasswordIsAesEncryptedAndOpensWithIt() {
        val src = File(tmp.root, "src").apply { mkdirs() }
        File(src, "a.txt").writeText("a")
        val archive = File(tmp.root, "locked.zip")
        ZipUtils.zipFolder(archive.path, "1234", src.path, false)
        // Directory entries are left out of the check, and only file entries must carry AES
        // encryption.
        assertTrue(ZipFile(archive).fileHeaders.filter { !it.isDirectory }.all { it.encryptionMethod == EncryptionMethod.AES })
        val out = File(tmp.root, "open")
        ZipUtils.extractZip(archive, out.path, "1234")
        // The extracted tree keeps the source folder's name, so the file lands at src/a.txt under
        // the output folder.
        assertEquals("a", File(out, "src/a.txt").readText())
    }
}

/*
 * Exercises FileUtils on real files in a JUnit TemporaryFolder, which is removed after each test.
 * The tests cover copying, copying into a folder, deleting whole trees, picking an unused name and
 * atomic writes. The file helper makes the parent folders before writing, so each test builds
 * exactly the tree it needs.
 */
package media

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private fun file(name: String, text: String): File =
        File(tmp.root, name).apply { parentFile?.mkdirs(); writeText(text) }

    @Test
    fun copyKeepsAnEqualSizedTargetOnlyWhenAskedAndCreatesParents() {
        val src = file("src.txt", "abcd")
        val dst = file("dst.txt", "wxyz")
        // Source and target are both 4 bytes long. With true, the target is kept untouched and the
        // call still reports success; with false, the target is overwritten.
        assertTrue(FileUtils.copyFileContents(src.path, dst.path, true))
        assertEquals("wxyz", dst.readText())
        assertTrue(FileUtils.copyFileContents(src.path, dst.path, false))
        assertEquals("abcd", dst.readText())
        val deep = File(tmp.root, "a/b/c.txt")
        assertTrue(FileUtils.copyFile(src.path, deep.path))
        assertEquals("abcd", deep.readText())
        // A missing source gives false rather than an exception.
        assertFalse(FileUtils.copyFile(File(tmp.root, "missing").path, deep.path))
    }

    @Test
    fun copyToDirNamesTheTargetAndReusesAnEqualSizedOne() {
        val src = file("clip.mp4", "data")
        val dir = File(tmp.root, "out").path
        // With a null name the copy is named after the source, with an underscore and digits
        // before .mp4. The regex accepts any digits, so their value is not checked.
        val stamped = FileUtils.copyFileToDirWithName(src.path, dir, null, false, true)!!
        assertTrue(Regex(".*/clip_\\d+\\.mp4").matches(stamped))
        assertEquals("data", File(stamped).readText())
        val named = file("out/x.mp4", "XXXX")
        // x.mp4 already holds 4 bytes, like the source. Asking to reuse returns its path without
        // copying, while passing false below overwrites it.
        assertEquals(named.path, FileUtils.copyFileToDirAs(src.path, dir, "x.mp4", true))
        assertEquals("XXXX", named.readText())
        assertEquals(named.path, FileUtils.copyFileToDirAs(src.path, dir, "x.mp4", false))
        assertEquals("data", named.readText())
        // copyFileToDir gives null when the source does not exist.
        assertNull(FileUtils.copyFileToDir(File(tmp.root, "none.mp4").path, dir))
    }

    @Test
    fun deleteRemovesWholeTreesAndAMissingPathCountsAsDeleted() {
        file("d/e/f.txt", "1")
        file("d/g.txt", "2")
        assertTrue(FileUtils.deleteRecursivelyByPath(File(tmp.root, "d").path))
        assertFalse(File(tmp.root, "d").exists())
        // A path that never existed counts as deleted, while the empty path on the next line is
        // reported as a failure.
        assertTrue(FileUtils.deleteRecursively(File(tmp.root, "never")))
        assertFalse(FileUtils.deleteRecursivelyByPath(""))
    }

    @Test
    fun uniquePathCountsUpPastTakenNames() {
        val a = file("a.mp4", "")
        // For a taken a.mp4 the counter goes before the extension and starts at 1. Once a_1.mp4
        // exists, the next call gives a_2.mp4.
        assertEquals(File(tmp.root, "a_1.mp4").path, FileUtils.uniqueFilePath(a.path))
        file("a_1.mp4", "")
        assertEquals(File(tmp.root, "a_2.mp4").path, FileUtils.uniqueFilePath(a.path))
        val free = File(tmp.root, "b.mp4").path
        assertEquals(free, FileUtils.uniqueFilePath(free))
        val bare = file("plain", "")
        // A name with no extension gets the counter appended at its end.
        assertEquals(bare.path + "_1", FileUtils.uniqueFilePath(bare.path))
    }

    @Test
    fun atomicWriteReplacesTheFileAndLeavesNoTemporary() {
        val target = file("sub/brief.json", "old")
        FileUtils.writeTextFileAtomic(target.path, "{\"new\":1}")
        assertEquals("{\"new\":1}", target.readText())
        // The write is expected to leave no file named with .tmp added after the target.
        assertFalse(File(target.path + ".tmp").exists())
        val fresh = File(tmp.root, "n/m/meta.json")
        FileUtils.writeTextFileAtomic(fresh.path, "x")
        assertEquals("x", fresh.readText())
    }
}

/*
 * Packs the strings' characters end to end into one byte array, one byte per char.
 */
package app.codec

fun toByteArray(strings: Array<String>): ByteArray {
    // 计算总长度
    var lengths = 0
    for (str in strings) {
        lengths += str.length
    }
    // 创建字节array
    val byteArray = ByteArray(lengths)
    var currentIndex = 0
    for (str in strings) {
        val len = str.length
        for (i in 0 until len) {
            // Keeps only the low 8 bits, so 'é' (233) becomes -23.
            byteArray[currentIndex++] = str[i].code.toByte()
        }
    }
    return byteArray
}

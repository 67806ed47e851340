/*
 * Limits how many digits may follow the decimal point in text typed or pasted into a field. The
 * platform calls filter for each edit. Returning null keeps the inserted text, an empty string
 * rejects it, and a shorter sequence keeps only that part.
 */
package com.fendevan.editorwidget

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

/**
 * 限制小数点后最多可输入的位数
 */
class DecimalInputFilter(private val maxDecimalPlaces: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //1.空输入（如删除）不处理
        if ("" == source.toString()) {
            return null
        }
        //2.小数位数为0时不能输入小数点
        if (maxDecimalPlaces == 0 && source.toString().contains(".")) {
            // With no decimals allowed, everything from the first dot onward is dropped, so
            // pasting "12.5" keeps only "12".
            return source.subSequence(0, source.indexOf("."))
        }
        val dTxt = dest.toString()
        if (TextUtils.isEmpty(dTxt)) {
            //3.若输入框初始为空 小数点位数不能超过小数位数
            if (source.toString().contains(".")) {
                val index = source.toString().indexOf(".")
                // Example with two places: pasting "1.234" gives index 1 and end 5, which exceeds
                // 4, so only "1.23" is kept.
                if ((end > (index + maxDecimalPlaces + 1))) {
                    val realStart = start
                    val realEnd = index + maxDecimalPlaces + 1
                    return source.subSequence(realStart, realEnd)
                }
                return source
            }
            return source
        }
        //4.若输入框已存在值 且存在小数点
        val dTxtArr = dTxt.split("\\.".toRegex())
        //4.1当存在小数点 且输入位置超过小数点位置
        //且小数点后已输入字符个数达到限制位数 不能再输入
        if (dTxtArr.size > 1 && dend > dTxt.indexOf(".")) {
            // Example with two places: "3.14" already has two decimals, and 2 + 1 - 2 = 1 > 0, so
            // any insertion after the dot is rejected.
            if (dTxtArr[1].length + 1 - maxDecimalPlaces > 0) {
                //禁止输入
                return ""
            }
        }
        //4.2输入长度大于等于小数最大允许值 且存在小数点
        if (end >= maxDecimalPlaces) {
            if (dTxt.contains(".") && dstart > dTxt.indexOf(".")) {
                if (dTxtArr.size == 1) {
                    return source.subSequence(start, maxDecimalPlaces)
                } else {
                    // Example with two places: dest "3.1" and source "56" give 2 - 1 = 1, so only
                    // "5" is inserted.
                    val lastIndex = maxDecimalPlaces - dTxtArr[1].length
                    return if (lastIndex > 0) {
                        source.subSequence(start, lastIndex)
                    } else {
                        ""
                    }
                }
            }
        }
        return source
    }
}

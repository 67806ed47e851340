/*
 * Renders a titled single-line text input with a placeholder, a clear icon and an optional
 * character counter. The field keeps its own TextFieldValue (text plus cursor/selection) in
 * remembered state. Typing or tapping the clear icon updates that state first and then reports the
 * plain text through onValueChange. When the caller passes a different value, a LaunchedEffect
 * keyed on it overwrites the internal text, so the caller can still drive the content. maxLength
 * never blocks input; it only drives the counter and the over-limit colors of the border and
 * counter.
 */
package com.fendevan.ai.ui.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fendevan.ai.R
import theme.FRTheme

/**
 * 文本输入框组件
 */
@Composable
fun FrvTextField(
    modifier: Modifier = Modifier,
    title: String,
    required: Boolean = true,
    placeholder: String = "",
    value: String = "",
    maxLength: Int? = null,
    extra: Int? = null,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (FocusState) -> Unit = {}
) {
    // Theme colors and typography are read from FRTheme on each composition and shared by the
    // title, placeholder, input text, cursor and counter.
    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // remember has no key, so value is read here only on first composition; later changes reach
    // the state through the LaunchedEffect below. The cursor starts at the end, e.g. "abc" gives
    // TextRange(3).
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    
    // 响应外部Value变化
    LaunchedEffect(value) {
        // When the caller echoes back the text the user just typed, the strings match and the
        // state is left untouched, so the user's cursor position is not reset mid-edit.
        val currentText = textFieldValue.value.text
        if (currentText != value) {
            // copy keeps the other TextFieldValue fields, replaces the text and collapses the
            // selection to the end, e.g. "hello" puts the cursor at 5.
            textFieldValue.value = textFieldValue.value.copy(
                text = value,
                selection = TextRange(value.length.coerceAtMost(value.length))
            )
        }
    }
    
    // 检查是否超过限制
    val isOverLimit = maxLength != null && textFieldValue.value.text.length > maxLength
    
    // The layout is a vertical stack: the title row, an 8dp gap, the 48dp input box, then the
    // counter if maxLength is set.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题行（标题 + 可选标识）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With title "Name" and required = false this builds "Name (Optional)". Only the
            // suffix carries its own secondary color.
            val annotatedString = buildAnnotatedString {
                append(title)
                if (!required) {
                    withStyle(SpanStyle(color = colors.text.secondary)) {
                        append(" (Optional)")
                    }
                }
            }
            
            // The color passed here applies to every span without its own color, so the title part
            // is drawn in the primary color.
            Text(
                text = annotatedString,
                color = colors.text.primary,
                style = typography.body.small
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // 输入框容器
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF26282D))
                .border(
                    width = 1.dp,
                    color = if (isOverLimit) Color(0xFFB9292C) else Color(0xFF313339),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The weighted Box takes all width left over, so the 24dp clear icon stays at the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 占位符文本
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn first in the same Box and the BasicTextField over
                    // it, so the placeholder shows through only while the text is empty.
                    if (textFieldValue.value.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colors.text.primary.copy(alpha = 0.15f),
                            style = typography.body.regular
                        )
                    }
                    
                    // 输入框
                    androidx.compose.foundation.text.BasicTextField(
                        value = textFieldValue.value,
                        onValueChange = { newValue ->
                            textFieldValue.value = newValue
                            onValueChange(newValue.text)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                onFocusChanged(focusState)
                            },
                        textStyle = typography.body.regular.copy(
                            color = colors.text.primary
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        singleLine = true,
                        cursorBrush = SolidColor(
                            colors.base.blue.normal
                        )
                    )
                }
                
                // 清除按钮
                if (textFieldValue.value.text.isNotEmpty()) {
                    // The icon appears only when there is text. tint = Color.Unspecified keeps the
                    // drawable's own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.ai_ic_text_clear),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Both the text and the cursor go back to the start before the
                                // caller is told. If the caller then passes "" back, the
                                // LaunchedEffect sees matching text and does nothing more.
                                textFieldValue.value = TextFieldValue("", TextRange(0))
                                onValueChange("")
                            },
                        tint = Color.Unspecified
                    )
                }
            }
        }
        
        // 字数统计
        if (maxLength != null) {
            Spacer(modifier = Modifier.height(4.dp))
            // The count uses String.length. For example, 12 characters with maxLength 10 shows
            // "12/10", and isOverLimit gives it the same over-limit color as the border.
            val countText = "${textFieldValue.value.text.length}/$maxLength"
            Text(
                text = countText,
                modifier = Modifier.align(Alignment.End),
                color = if (isOverLimit) Color(0xFFB9292C) else colors.text.secondary,
                style = typography.body.small
            )
        }
    }
}

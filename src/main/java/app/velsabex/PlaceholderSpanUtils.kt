/*
 * Strips start and end markers from a string and reports where each marked section lands in the
 * stripped text, so the caller's block can attach spans there. Both markers are placed into
 * regexes unescaped, so they are read as regex syntax.
 */
package app.velsabex

import android.text.SpannableString
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 占位符Span样式处理工具
 * 支持基于开始/结束占位符的多段文本样式设置
 */
object PlaceholderSpanUtils {
    /**
     * 应用基于正则表达式的Span样式
     * @param text 原始文本（可为空）
     * @param startPlaceholderStr 开始占位符
     * @param endPlaceholderStr 结束占位符
     * @param block Span样式处理回调
     *        参数：处理后的SpannableString，开始索引，结束索引
     * @return 处理后的SpannableString，文本无效时返回null
     */
    fun applyPlaceholderSpans(
        text: String?,
        startPlaceholderStr: String,
        endPlaceholderStr: String,
        block: (SpannableString, start: Int, end: Int) -> Unit
    ): SpannableString? {
        // 空文本处理
        if (text.isNullOrBlank()) return null

        // 构建占位符正则表达式
        val pattern = "$startPlaceholderStr|$endPlaceholderStr"

        // 移除占位符字符
        val pureText = text.replace(pattern.toRegex(), "")
        val spannable = SpannableString(pureText)

        // 构建内部内容匹配正则表达式
        // 使用原始占位符构建正则表达式
        val regex = "(?<=$startPlaceholderStr).+?(?=$endPlaceholderStr)"
        // Matching runs on the original text, so the reported positions still include the markers
        // and must be shifted.
        val matcher: Matcher = Pattern.compile(regex).matcher(text)

        var startOffset = 0
        while (matcher.find()) {
            // 计算移除占位符字符后的实际位置
            val start = matcher.start() - startPlaceholderStr.length - startOffset
            // Example: with markers # and @ in "a#bc@d#e@", the first match 2..4 maps to 1..3, the
            // offset grows to 2, and the second match 7..8 maps to 4..5 in "abcde".
            val end = matcher.end() - startPlaceholderStr.length - startOffset
            block(spannable, start, end)
            // 更新偏移量（考虑两个占位符的长度）
            startOffset += startPlaceholderStr.length + endPlaceholderStr.length
        }

        return spannable
    }
}

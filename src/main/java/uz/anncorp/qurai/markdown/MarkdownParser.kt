/*
 * Parses markdown in two stages: parse walks the text line by line and groups runs of lines into
 * Blocks, and parseInline later splits one block's text into styled Spans. parse keeps a line
 * index i, and each branch of its when must move i past the lines it consumed, mostly through
 * runEnd, which stops at a blank line. startsBlock decides where a paragraph ends, so it has to
 * recognise the same block starts the when does. The patterns are matched against trimmed lines,
 * so indentation is ignored.
 */
package uz.anncorp.qurai.markdown

/** Turns a reply's markdown into [Block]s, and a block's inline text into [Span]s. */
object MarkdownParser {
    /**
     * One to six #s and then whitespace; "####### x" or "#x" falls through to a paragraph.
     */
    private val heading = Regex("^(#{1,6})\\s+(.*)$")
    private val bullet = Regex("^[-*]\\s+(.*)$")
    private val numbered = Regex("^(\\d+)\\.\\s+(.*)$")
    private val rule = Regex("^-{3,}$")
    /**
     * Matches a separator row such as "|---|:--:|---:|"; the outer pipes are optional and every
     * cell needs at least one dash.
     */
    private val tableSeparator = Regex("^\\|?\\s*:?-+:?\\s*(\\|\\s*:?-+:?\\s*)*\\|?$")

    fun parse(text: String): List<Block> {
        // CRLF is folded first because code-fence lines are joined untrimmed, and a trailing \r
        // would otherwise stay in the code text.
        val lines = text.replace("\r\n", "\n").split('\n')
        val blocks = mutableListOf<Block>()
        var i = 0
        while (i < lines.size) {
            val line = lines[i].trim()
            when {
                line.isEmpty() -> i++
                line.startsWith("```") -> {
                    // The fence runs to the closing ``` or to the end of the text.
                    val end = (i + 1 until lines.size).firstOrNull { lines[it].trim().startsWith("```") } ?: lines.size
                    blocks += Block.Code(lines.subList(i + 1, end).joinToString("\n"))
                    // Skips the closing fence; with no closing fence, end is lines.size and i goes
                    // one past it, which still ends the loop.
                    i = end + 1
                }
                heading.matches(line) -> {
                    val m = heading.find(line)!!
                    // The level is the count of #s and trailing #s are cut, so "## Title ##" gives
                    // Heading(2, "Title").
                    blocks += Block.Heading(m.groupValues[1].length, m.groupValues[2].trim().trimEnd('#').trim())
                    i++
                }
                // Only a line of three or more dashes counts; "***" on its own falls through to a
                // paragraph.
                rule.matches(line) -> { blocks += Block.Rule; i++ }
                line.startsWith(">") -> {
                    val end = runEnd(lines, i) { it.startsWith(">") }
                    // Each line loses its > and the lines are joined with spaces, so a multi-line
                    // quote becomes one Quote string.
                    blocks += Block.Quote(lines.subList(i, end).joinToString(" ") { it.trim().removePrefix(">").trim() })
                    i = end
                }
                bullet.matches(line) -> {
                    val end = runEnd(lines, i) { bullet.matches(it) }
                    // Items keep their inline markers for parseInline. A blank line ends the run,
                    // so a list split by a blank line becomes two Bullets blocks.
                    blocks += Block.Bullets(lines.subList(i, end).map { bullet.find(it.trim())!!.groupValues[1] })
                    i = end
                }
                numbered.matches(line) -> {
                    val end = runEnd(lines, i) { numbered.matches(it) }
                    val items = lines.subList(i, end).map { numbered.find(it.trim())!! }
                    // Only the first number is kept as the start: "3. a" followed by "7. b" gives
                    // Numbered(3, [a, b]).
                    blocks += Block.Numbered(items.first().groupValues[1].toInt(), items.map { it.groupValues[2] })
                    i = end
                }
                line.startsWith("|") && i + 1 < lines.size && tableSeparator.matches(lines[i + 1].trim()) -> {
                    // Body rows start after the separator and run to the first blank line or line
                    // not starting with |.
                    val end = runEnd(lines, i + 2) { it.startsWith("|") }
                    val header = cells(line)
                    // A "---:" column is numeric and end-aligned; ":---:" is centred, not numeric.
                    val numeric = cells(lines[i + 1].trim()).map { it.endsWith(":") && !it.startsWith(":") }
                    val rows = lines.subList(i + 2, end).map { cells(it.trim()) }
                    // Worked case: header "| a | b | c |" with separator "|---|---:|" gives
                    // numeric [false, true, false], because header cells past the separator's
                    // count default to false.
                    blocks += Block.Table(header, rows, header.indices.map { numeric.getOrElse(it) { false } })
                    i = end
                }
                else -> {
                    // A paragraph runs until a blank line or a line that starts another block.
                    val end = runEnd(lines, i + 1) { !startsBlock(it) }
                    // Lines are trimmed and joined with single spaces, so line breaks inside a
                    // paragraph disappear.
                    blocks += Block.Para(lines.subList(i, end).joinToString(" ") { it.trim() })
                    i = end
                }
            }
        }
        return blocks
    }

    /** Splits `***x***`, `**x**`, `*x*`, `` `x` `` and `[x](url)` out of plain text. */
    fun parseInline(text: String): List<Span> {
        val spans = mutableListOf<Span>()
        val plain = StringBuilder()
        var i = 0
        fun flush() {
            if (plain.isNotEmpty()) spans += Span(plain.toString(), Mark.None)
            plain.clear()
        }
        while (i < text.length) {
            // Every position is tried as the start of a marked span. Unmatched characters collect
            // in plain, so "a **b** c" gives ("a ", None), ("b", Bold), (" c", None).
            val marked = markedAt(text, i)
            if (marked == null) {
                plain.append(text[i])
                i++
            } else {
                // Flushing before adding the marked span keeps the spans in text order.
                flush()
                spans += marked.first
                i = marked.second
            }
        }
        flush()
        return spans
    }

    /** The marked span that starts at [start] and the index after it, or null for plain text. */
    private fun markedAt(text: String, start: Int): Pair<Span, Int>? {
        if (text[start] == '`') {
            val close = text.indexOf('`', start + 1)
            // Empty code such as "``" is not a span; the first backtick is then kept as plain
            // text.
            return if (close > start + 1) Span(text.substring(start + 1, close), Mark.Code) to close + 1 else null
        }
        if (text[start] == '[') {
            val close = text.indexOf("](", start + 1)
            val end = if (close > start) text.indexOf(')', close + 2) else -1
            // The span keeps only the bracketed text, and the target in parentheses is consumed
            // but not stored: "[a](b)" gives a Link span "a", and scanning resumes after ")".
            return if (end > close) Span(text.substring(start + 1, close), Mark.Link) to end + 1 else null
        }
        // The longest delimiter is tried first, so "***x***" is BoldItalic. Without a non-empty
        // closing match the next shorter one is tried, so "**a" ends up as plain text.
        for ((delimiter, mark) in listOf("***" to Mark.BoldItalic, "**" to Mark.Bold, "*" to Mark.Italic)) {
            if (!text.startsWith(delimiter, start)) continue
            val close = text.indexOf(delimiter, start + delimiter.length)
            if (close > start + delimiter.length) {
                return Span(text.substring(start + delimiter.length, close), mark) to close + delimiter.length
            }
        }
        return null
    }

    /**
     * Used only to end paragraphs. Any line starting with | ends a paragraph, even when it does
     * not form a table.
     */
    private fun startsBlock(line: String): Boolean {
        val t = line.trim()
        return t.isEmpty() || t.startsWith("```") || t.startsWith(">") || t.startsWith("|") ||
            heading.matches(t) || rule.matches(t) || bullet.matches(t) || numbered.matches(t)
    }

    /** The index of the first line from [from] on that is blank or fails [test]. */
    private fun runEnd(lines: List<String>, from: Int, test: (String) -> Boolean): Int {
        var end = from
        // A from at or past the end is returned unchanged, so callers may pass i + 1 or i + 2 near
        // the end of the text.
        while (end < lines.size && lines[end].isNotBlank() && test(lines[end].trim())) end++
        return end
    }

    /**
     * Outer pipes are removed once, then the row is split and each cell trimmed: "| a | b |" gives
     * [a, b], and an empty cell stays "".
     */
    private fun cells(row: String): List<String> =
        row.removePrefix("|").removeSuffix("|").split('|').map { it.trim() }
}

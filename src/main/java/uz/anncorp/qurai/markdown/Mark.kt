/*
 * Names the inline styles a span of markdown text can carry.
 */
package uz.anncorp.qurai.markdown

enum class Mark { None, Bold, Italic, BoldItalic, Code, Link }

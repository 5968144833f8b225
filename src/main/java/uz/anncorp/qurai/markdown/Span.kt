/*
 * Pairs one run of text with the single Mark styling it.
 */
package uz.anncorp.qurai.markdown

data class Span(val text: String, val mark: Mark)

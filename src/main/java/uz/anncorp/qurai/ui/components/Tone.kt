/*
 * Six tones; declaration order fixes each ordinal, so reordering changes ordinal-based
 * comparisons.
 */
package uz.anncorp.qurai.ui.components

public enum class Tone {
    Neutral,
    Accent,
    Ok,
    Warn,
    Danger,
    Info,
}

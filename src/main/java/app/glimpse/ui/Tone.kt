/*
 * Names the colour tones that badges and quick actions carry.
 */
package app.glimpse.ui

/**
 * Constant order fixes ordinal() and values(); appending new constants keeps the existing
 * ordinals.
 */
enum class Tone {
   ACCENT,
   POSITIVE,
   DANGER,
   INFO;
}

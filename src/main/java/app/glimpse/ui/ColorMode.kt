package app.glimpse.ui

/** The two fills of an action button: DARK (filled) and LIGHT (outlined surface). */
enum class ColorMode { DARK, LIGHT }

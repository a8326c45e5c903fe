/*
 * Holds one notification kind: its preference key, display label and description.
 */
package app.settings

data class NotifKind(
    val key: String,
    val label: String,
    val description: String,
)

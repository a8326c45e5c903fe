/*
 * Email check after trimming: one '@', no spaces, and a final dot-part of at least two characters.
 */
package app.auth

private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]{2,}$")

fun isValidEmail(s: String): Boolean {
  return emailPattern.matches(s.trim())
}

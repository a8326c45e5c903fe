/*
 * Pairs a required work name with an optional tag.
 */
package app.work.state

class WorkName(val name: String, val tag: String?)

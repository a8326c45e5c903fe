/*
 * Identifies a work spec at one generation; two ids are equal only when both the spec id and the
 * generation match, and the hash combines the same two fields.
 */
package app.work.state

@Suppress("unused")
class WorkGenerationalId(val workSpecId: String, val generation: Int) {
	override fun equals(other: Any?): Boolean = when {
		this === other -> true
		else -> when (other) {
			!is WorkGenerationalId -> false
			else -> workSpecId == other.workSpecId && generation == other.generation
		}
	}

	override fun hashCode(): Int = workSpecId.hashCode() * 31 + generation.hashCode()

	override fun toString() = "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
}

package app.work.state

import work.WorkState

class IdAndState {
	var id: String? = null
	var state: WorkState? = null

	override fun equals(other: Any?): Boolean = when {
		this === other -> true
		else -> when (other) {
			!is IdAndState -> false
			else -> id == other.id && state == other.state
		}
	}

	/**
	 * A null id or state hashes as 0, so unset instances hash as equals compares them.
	 */
	override fun hashCode(): Int = id.hashCode() * 31 + state.hashCode()

	override fun toString() = "IdAndState(id=$id, state=$state)"
}

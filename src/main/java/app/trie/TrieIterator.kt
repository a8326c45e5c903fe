/*
 * Iterates in both directions over the values in a trie of arrays. path holds the chain of nodes
 * from the root down to the leaf that contains index, and the value's slot in that leaf is the low
 * 5 bits of index. Each step rebuilds only the levels whose index segments changed. pendingLeaf
 * marks the end position, where path stays on the last leaf so previous can read it directly.
 */
package app.trie

import app.ui.desk.ComposeUtils
import java.util.NoSuchElementException

class TrieIterator(root: Array<Any?>, index: Int, size: Int, height: Int) : TrieIteratorBase(index, size) {

    var depth: Int = height
    var path: Array<Any?> = arrayOfNulls(height)
    var pendingLeaf: Boolean = false

    init {
        pendingLeaf = index == size
        path[0] = root
        // No leaf holds index size, so at the end position the path is built for size - 1.
        alignPath(index - (if (pendingLeaf) 1 else 0), 1)
    }

    fun currentValue(): Any? {
        val i = index and 0x1f
        return (path[depth - 1] as Array<Any?>)[i]
    }

    // Fills the path from startLevel down with the nodes leading to index i, 5 bits per level.
    fun alignPath(i: Int, startLevel: Int) {
        var shift = (depth - startLevel) * 5
        for (level in startLevel until depth) {
            path[level] = (path[level - 1] as Array<Any?>)[ComposeUtils.extractBits(i, shift)]
            shift -= 5
        }
    }

    // Rebuilds only the lower levels whose trailing index segments equal i.
    fun realignPath(i: Int) {
        var shift = 0
        while (ComposeUtils.extractBits(index, shift) == i) {
            shift += 5
        }
        if (shift > 0) {
            // With depth 3, a step to index 64 passes one zero segment, so shift is 5, level is 1,
            // and only path[2] is fetched again.
            val level = depth - 1 - (shift / 5)
            alignPath(index, level + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()

        val value = currentValue()
        index++

        if (index == size) {
            pendingLeaf = true
        } else {
            realignPath(0)
        }
        return value
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()

        index--
        if (pendingLeaf) {
            pendingLeaf = false
            return currentValue()
        } else {
            realignPath(0x1f)
            return currentValue()
        }
    }
}

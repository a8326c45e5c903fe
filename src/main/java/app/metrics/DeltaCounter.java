/*
 * Holds a mutable int count with value equality, so two counters are equal exactly when their
 * counts match, and the hash comes from the count alone.
 */
package app.metrics;

import androidx.datastore.preferences.protobuf.Q_2;

public final class DeltaCounter {

    /**
     * Public and mutable: changing it while the counter sits in a hash-based collection changes
     * its hash and equality.
     */
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter that = (DeltaCounter) other;
        return this.count == that.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return Q_2.m(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}

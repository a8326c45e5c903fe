/*
 * A read-only window over another ImmutableList; its size is fixed at construction as exclusive
 * minus inclusive. get shifts the index by offset. subList builds a new view on the original
 * source rather than on this view, so views never nest.
 */
package app.util.list;

import java.util.List;

public final class SubListView extends kotlin.collections.AbstractList implements ImmutableList {

    public SubListView(ImmutableList collection, int inclusive, int exclusive) {
        this.source = collection;
        this.offset = inclusive;
        W3.a_2.s(inclusive, exclusive, collection.size());
        this.size = exclusive - inclusive;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public Object get(int i) {
        W3.a_2.q(i, size);
        int realIndex = offset + i;
        return source.get(realIndex);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        W3.a_2.s(fromIndex, toIndex, this.size);
        // For example, a view at offset 2 asked for subList(1, 3) becomes source positions 3 to 5,
        // exclusive.
        int base = offset;
        return new SubListView(source, fromIndex + base, base + toIndex);
    }

    public final ImmutableList source;

    public final int offset;

    public final int size;
}

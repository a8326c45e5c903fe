/*
 * An abstract integer index paired with a value. increment does a separate get and set, not a
 * single atomic step.
 */
package app.serial;

/** Абстрактное состояние с целочисленным индексом. */
public abstract class IndexCursor {

    public abstract int getIndex();

    public abstract void setIndex(int value);

    public abstract Object getValue();

    public static void increment(IndexCursor obj) {
        obj.setIndex(obj.getIndex() + 1);
    }
}

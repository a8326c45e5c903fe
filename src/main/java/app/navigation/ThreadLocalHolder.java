/*
 * Class initialization creates one ThreadLocal and keeps no reference to it.
 */
package app.navigation;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal<>();
    }
}

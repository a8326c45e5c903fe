/*
 * An interface that joins List with Kotlin's read-only mapped-collection marker and adds no
 * methods.
 */
package app.util.list;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableList extends List, Collection, KMappedMarker {

}

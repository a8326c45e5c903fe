/*
 * The Set counterpart, with the same Kotlin read-only marker and no methods of its own.
 */
package app.util.list;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet extends Set, Collection, KMappedMarker {}

// Stand-in for Guava's package-private ImmutableList holder of the empty list, as this build names
// it (reading ObjectListFactory.emptyHolder only loads it).
package app.collect;

public final class EmptyHolder {}

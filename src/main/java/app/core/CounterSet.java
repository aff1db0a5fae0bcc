/*
 * Holds six nullable Long counters as public mutable fields, with no logic.
 */
package app.core;

public final class CounterSet {
  public Long total;

  public Long free;

  public Long used;

  public Long peak;

  public Long count;

  public Long generation;
}

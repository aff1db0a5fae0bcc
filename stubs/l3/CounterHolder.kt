// Stand-in for a holder of an AtomicInteger (b).
package l3

class CounterHolder(@JvmField val b: Any?)

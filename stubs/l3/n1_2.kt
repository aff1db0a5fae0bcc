// Stand-in for a holder of an AtomicInteger (build's name).
package l3

class n1_2(@JvmField val b: Any?)

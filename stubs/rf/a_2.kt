// Stand-in for the push client SDK's device id error event (build's name): a is the error.
package rf

class a_2(@JvmField val a: Throwable)

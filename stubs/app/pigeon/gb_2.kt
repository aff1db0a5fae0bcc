// Stand-in for camera-pipe's PruningProcessingQueue (build's name, a merged class): c is its
// processing action, e a repository another merged kind reads.
package app.pigeon

class gb_2(@JvmField val c: Any?, @JvmField val e: Any?)

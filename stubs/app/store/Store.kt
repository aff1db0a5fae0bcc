// Stand-ins, under the code's names, for DataStore's State and its Data (AAR only).
package app.store

open class StoreState(@JvmField val version: Int)

class StoreData(@JvmField val value: Any?, version: Int) : StoreState(version)

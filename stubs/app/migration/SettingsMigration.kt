// Stand-in, under the code's name, for a DataStore migration from a legacy file (library not
// known): the keys it removes and the file it reads.
package app.migration

class SettingsMigration(@JvmField val keysToRemove: List<Any?>, @JvmField val sourceFile: Lazy<Any>)

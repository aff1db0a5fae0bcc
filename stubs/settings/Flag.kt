// Stand-in for a stored flag (library unknown).
package settings

data class Flag(val value: Boolean)

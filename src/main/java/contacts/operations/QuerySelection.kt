/*
 * Pairs a selection clause with its arguments. As a data class, its equality compares the array by
 * reference.
 */
package contacts.operations

data class QuerySelection(
    val selection: String?,
    val selectionArgs: Array<String?>?
)

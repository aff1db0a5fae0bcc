// Stand-in for flutter_contacts' property de-duplication: keeps the first item per key.
package app.contacts.merge

object ContactFieldDeduplicator {
    fun <T, K> deduplicate(items: List<T>, key: (T) -> K): List<T> = items.distinctBy(key)
}

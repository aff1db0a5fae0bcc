// Stand-ins for flutter_contacts' batch lambdas over contact ids: the raw-contact-id loader
// (contacts.operations.ContactLookupTask kind 1) and UpdateAllImpl's reload of the stored contacts.
package app.sync

import android.content.ContentResolver
import app.contacts.model.MutableContact
import contacts.profile.ContactProfile

typealias RawContactIdsLoader = contacts.operations.ContactLookupTask

/** Reloads the data rows of a batch of contacts from [rows] (their contact rows) into [out]. */
class ExistingContactsLoader(
    private val mimeTypes: Set<String>,
    private val thumbnailOnly: Boolean,
    private val resolver: ContentResolver,
    private val properties: Set<String>,
    private val columns: Array<String>,
    private val rows: MutableMap<String, MutableContact>,
    private val rawIdsByContact: Map<String, List<Long>>,
    private val out: MutableMap<String, ContactProfile>,
) : (List<String>) -> Unit {
    override fun invoke(batch: List<String>) {
        val contacts = LinkedHashMap<String, MutableContact>()
        for (id in batch) rows[id]?.let { contacts[id] = it }
        if (mimeTypes.isNotEmpty() && !thumbnailOnly) {
            ContactSync.loadData(resolver, null, batch.flatMap { rawIdsByContact[it].orEmpty() }, null, null, properties, columns, mimeTypes, contacts)
        }
        for ((id, contact) in contacts) out[id] = contact.build(properties, resolver)
    }
}

/*
 * Serves contact, profile, account, ringtone, blocked-number, SIM-contact and contact-group
 * requests arriving over a channel, choosing one branch of execute by the action code fixed at
 * construction. Each branch reads its inputs from ChannelArgs by key. It works through the content
 * resolver, AccountManager, RingtoneManager or BlockedNumberContract, then answers with reply or
 * fail on the MessageReply; the settings branches instead post a Dispatch to the handler. Create
 * and update paths collect ContentProviderOperations, apply them through applyBatch in chunks of
 * at most BATCH_SIZE, and only afterwards write contact options and photos, which need ids the
 * batches produce. Projections, row reading and operation building are delegated to the app.core
 * and app.sync helpers.
 */
package app.contacts

import android.accounts.AccountManager
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import app.accounts.AccountIdentity
import app.camera.tasks.BaseHandler
import app.camera.tasks.ContactsCursorHelper
import app.channel.ChannelArgs
import app.contacts.data.Contact
import app.contacts.fields.ContactDataItem
import app.contacts.labels.Label
import app.contacts.model.MutableContact
import app.core.ArgUtils
import app.core.ContactAccountQueries
import app.core.ContactCursorReader
import app.core.ContactGroupQueries
import app.core.ContactMapper
import app.core.ContactOperations
import app.core.ContactPhotoUtils
import app.groups.Group
import app.pigeon.MediaMetadataReader
import app.pigeon.MessageReply
import app.sync.ContactProjections
import app.sync.ContactSync
import app.sync.ExistingContactsLoader
import app.sync.RawContactIdsLoader
import camera.Dispatch
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutorService

/**
 * Each instance serves one request kind, because action is fixed at construction. context and
 * service go to BaseHandler, and the members used below that are not declared here, such as act,
 * handler, reply and fail, come from it.
 */
class ContactsHandler(
    context: Context,
    service: ExecutorService,
    val action: Int,
) : BaseHandler(context, service) {

    /**
     * Arguments are cast with as, so a missing required key or a value of the wrong type throws
     * instead of producing a fail reply. Any action outside 0–28 falls to the else branch at the
     * end.
     */
    override fun execute(result: MessageReply, args: ChannelArgs) {
        when (action) {
            1 -> {
                // Action 1 loads the device owner's profile contact. A missing properties argument
                // falls back to the default property set, and non-string entries are dropped.
                val propertyNames = (args.argument("properties") as List<*>?)?.filterIsInstance<String>()?.toSet()
                val requestedProps = propertyNames ?: ContactProjections.DEFAULT_PROPERTIES
                val contentResolver = act.contentResolver
                // mimeTypes, thumbnailOnly and dataColumns all derive from the same requested set,
                // so the profile-row projection and the later data-row load read matching
                // properties.
                val mimeTypes = ContactProjections.mimeTypes(requestedProps)
                val thumbnailOnly = ContactSync.usesThumbnailOnly(mimeTypes)
                val dataColumns = ContactProjections.dataColumns(requestedProps)
                // Keyed by contact id. Only the profile entry is added here, and this same map is
                // handed to loadData and loadIdentifiers.
                val contactsMap = LinkedHashMap<String, MutableContact>()

                val cursor = contentResolver.query(
                    ContactsContract.Profile.CONTENT_URI,
                    ContactProjections.projection(requestedProps, thumbnailOnly),
                    null,
                    null,
                    null,
                )

                // Only the first profile row is read. profileId stays null when the cursor is null
                // or empty, and that ends in a null reply.
                val profileId = cursor?.use { c ->
                    if (c.moveToFirst()) {
                        // A null _ID becomes the empty string and is still used as the map key.
                        val id = ContactsCursorHelper.getString(c, ContactsContract.Profile._ID) ?: ""
                        val profileContact = contactsMap.getOrPut(id) { MutableContact(id) }
                        ContactCursorReader.readRow(c, requestedProps, profileContact)

                        // When only the thumbnail photo is needed, it is attached here from the
                        // row's thumbnail URI column rather than through a data-row load.
                        if (thumbnailOnly) {
                            ContactSync.attachThumbnail(
                                profileContact,
                                contentResolver,
                                ContactsCursorHelper.getString(c, ContactsContract.Profile.PHOTO_THUMBNAIL_URI)
                            )
                        }
                        id
                    } else null
                }

                var contact: Contact? = null
                if (profileId != null) {
                    // Data rows are loaded only when some mime type was requested and the photo is
                    // not already covered by the thumbnail path.
                    if (mimeTypes.isNotEmpty() && !thumbnailOnly) {
                        ContactSync.loadData(contentResolver, profileId, null, null, null, requestedProps, dataColumns, mimeTypes, contactsMap)
                    }

                    // Accounts are queried whenever the profile entry exists, whatever properties
                    // were requested.
                    contactsMap[profileId]?.let { profileContact ->
                        profileContact.accounts = ContactAccountQueries.queryAccountsForContact(contentResolver, profileId)
                        // Identifiers cost an extra query and are loaded only when the identifiers
                        // property was asked for.
                        if (requestedProps.contains("identifiers")) {
                            ContactSync.loadIdentifiers(contentResolver, listOf(profileId), contactsMap)
                        }
                        contact = profileContact.build(requestedProps, contentResolver)
                    }
                }

                // With no profile row, contact stays null and the channel receives null rather
                // than an error.
                reply(result, contact?.toMap())
            }
            2 -> {
                // Action 2 maps each account from AccountManager to a type/name map.
                // requireNonNull throws if either field is null.
                val accountManager = AccountManager.get(act)
                val accountsList = accountManager.accounts.map {
                    AccountIdentity(
                        type = Objects.requireNonNull(it.type),
                        name = Objects.requireNonNull(it.name)
                    )
                }.map { it.toMap() }
                reply(result, accountsList)
            }
            3 -> {
                // Action 3 replies with the default contacts account, or null when
                // ContactAccountQueries finds none.
                val currentAccount = ContactAccountQueries.getDefaultAccount(act.contentResolver)
                reply(result, currentAccount?.toMap())
            }
            4 -> {
                // The intent is used only on API 33 and above; lower versions get a fail reply.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    fail(result, "Only available on Android 13+ (API 33+)")
                } else {
                    // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not
                    // an activity.
                    val intent = Intent(ContactsContract.Settings.ACTION_SET_DEFAULT_ACCOUNT).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // No reply is sent in this branch; the intent and result are passed to a
                    // Dispatch posted on handler.
                    handler.post(Dispatch(this, intent, result, 11))
                }
            }
            6 -> {
                // Action 6 lower-cases the type name with Locale.ROOT before mapping, so "Alarm"
                // and "ALARM" both select TYPE_ALARM. A missing type throws on the cast.
                val type = ringtoneType((args.argument("type") as String).lowercase(Locale.ROOT))
                val defaultUri = RingtoneManager.getDefaultUri(type)
                // getDefaultUri may return null, which is sent as null.
                reply(result, defaultUri?.toString())
            }
            8 -> {
                // Action 8 sets the system default sound for the mapped type. An absent
                // ringtoneUri passes null as the URI.
                val type = ringtoneType((args.argument("type") as String).lowercase(Locale.ROOT))
                val uriString = args.argument("ringtoneUri") as String?
                RingtoneManager.setActualDefaultRingtoneUri(
                    act,
                    type,
                    if (uriString != null) Uri.parse(uriString) else null,
                )
                reply(result, null)
            }
            5 -> {
                // Action 5 lists the ringtones RingtoneManager offers. Unlike actions 6 and 8, the
                // type may be absent here, and it then maps to TYPE_ALL.
                val type = ringtoneType((args.argument("type") as String?)?.lowercase(Locale.ROOT))
                // withMetadata defaults to false here, so by default no title or type lookup is
                // made per entry.
                val withMetadata = ArgUtils.getBoolean(args, "withMetadata", false)
                val manager = RingtoneManager(act)
                manager.setType(type)
                val ringtones = mutableListOf<Any?>()
                // use closes the RingtoneManager cursor. A null cursor leaves the list empty.
                manager.cursor?.use { c ->
                    while (c.moveToNext()) {
                        // Each row yields one entry built from its URI column. Title and ringtone
                        // type are read only when withMetadata is true, and queryMediaMetadata
                        // receives the flag as well.
                        val uri = Uri.parse(c.getString(RingtoneManager.URI_COLUMN_INDEX))
                        val title = if (withMetadata) c.getString(RingtoneManager.TITLE_COLUMN_INDEX) else null
                        val ringtoneType = if (withMetadata) MediaMetadataReader.queryRingtoneType(act, uri) else null
                        ringtones.add(MediaMetadataReader.queryMediaMetadata(act, uri, title, ringtoneType, withMetadata))
                    }
                }
                reply(result, ringtones)
            }
            7 -> {
                // Action 7 describes one ringtone URI. Here withMetadata defaults to true, the
                // opposite of action 5.
                val ringtoneUri = Uri.parse(args.argument("ringtoneUri") as String)
                val withMetadata = ArgUtils.getBoolean(args, "withMetadata", true)
                // getRingtone can return null for a URI it cannot use, which leaves title null.
                val title = if (withMetadata) RingtoneManager.getRingtone(act, ringtoneUri)?.getTitle(act) else null
                val mimeType = if (withMetadata) MediaMetadataReader.queryRingtoneType(act, ringtoneUri) else null
                reply(result, MediaMetadataReader.queryMediaMetadata(act, ringtoneUri, title, mimeType, withMetadata))
            }
            10 -> {
                // Action 10 lists blocked numbers, reading both the original and the E.164 column
                // of each row.
                val blockedNumbers = act.contentResolver.query(
                    BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    arrayOf(
                        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                        BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER,
                    ),
                    null,
                    null,
                    null,
                )?.use { c ->
                    val list = if (!c.moveToFirst()) emptyList() else buildList<ContactDataItem?> {
                        do {
                            val original = ContactsCursorHelper.getString(c, BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
                            val e164 = ContactsCursorHelper.getString(c, BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER)
                            // A row with both numbers null is added as null and dropped by
                            // filterNotNull below. Otherwise the original number is the first
                            // argument, with E.164 as fallback. Example: original null and e164
                            // "+15550100" gives ("+15550100", "+15550100").
                            add(
                                if (original == null && e164 == null) null
                                else ContactDataItem(original ?: e164 ?: "", e164)
                            )
                        } while (c.moveToNext())
                    }
                    // A null cursor from the query becomes an empty list through the elvis below.
                    list.filterNotNull()
                } ?: emptyList()
                reply(result, blockedNumbers.map { item -> item.toMap() })
            }
            9 -> {
                // Action 9 blocks each string in numbers with one insert per number; non-string
                // entries are skipped.
                val numbers = (args.argument("numbers") as Iterable<*>).filterIsInstance<String>()
                // TelephonyManager is fetched again for each number. A missing service behaves as
                // if no country were known.
                numbers.forEach { number ->
                    val tm = act.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    var e164Number: String? = null
                    // The SIM country is preferred, with the network country as a fallback when it
                    // is empty (no SIM). If neither is known, only the original number is stored.
                    val countryCode = tm?.simCountryIso?.ifEmpty { null } ?: tm?.networkCountryIso
                    if (countryCode != null) {
                        // Country ISO codes are upper-cased before formatting, for example "us"
                        // becomes "US". formatNumberToE164 returns null for a number it cannot
                        // format, and then only the original column is written.
                        e164Number = PhoneNumberUtils.formatNumberToE164(number, countryCode.uppercase(Locale.ROOT))
                    }
                    val values = ContentValues().apply {
                        put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
                        if (e164Number != null) {
                            put(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER, e164Number)
                        }
                    }
                    // The returned row URI is not read. The single reply comes after every number
                    // has been inserted.
                    act.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values)
                }
                reply(result, null)
            }
            15 -> {
                // Action 15 reads contacts stored on the SIM from the icc/adn provider, using its
                // _id, name and number columns.
                val simContacts = act.contentResolver.query(
                    Uri.parse("content://icc/adn"),
                    arrayOf("_id", "name", "number"),
                    null,
                    null,
                    null,
                )?.use { c ->
                    val list = if (!c.moveToFirst()) emptyList() else buildList<Contact?> {
                        do {
                            // Rows without an _id are skipped, and so are rows whose name and
                            // number are both empty.
                            val id = ContactsCursorHelper.getString(c, "_id")
                            add(
                                if (id != null) {
                                    val name = ContactsCursorHelper.getString(c, "name") ?: ""
                                    val number = ContactsCursorHelper.getString(c, "number") ?: ""
                                    if (name.isNotEmpty() || number.isNotEmpty()) {
                                        // An empty name falls back to the number. Example: name ""
                                        // and number "5550100" gives display name "5550100" with
                                        // one mobile-labelled phone. A name with an empty number
                                        // gives an empty phone list.
                                        val displayName = name.ifEmpty { number }
                                        Contact(
                                            id = id,
                                            displayName = displayName,
                                            phones = number.ifEmpty { null }?.let {
                                                listOf(ContactDataItem(it, subtypes = Label("mobile")))
                                            } ?: emptyList(),
                                        )
                                    } else null
                                } else null
                            )
                        } while (c.moveToNext())
                    }
                    list.filterNotNull()
                } ?: emptyList()
                reply(result, simContacts.map { it.toMap() })
            }
            20 -> {
                // Action 20 loads all contacts through ContactSync. Missing properties mean an
                // empty set, not the defaults used by action 1.
                val properties = (args.argument("properties") as List<*>?)?.filterIsInstance<String>()?.toSet() ?: emptySet()
                // filter goes to getContacts unchanged. The account is built only when both name
                // and type are non-empty strings; otherwise it stays null, and unlike actions 16
                // and 17 no default account is substituted.
                val filter = args.argument("filter") as Map<*, *>?
                val accountArg = args.argument("account") as Map<*, *>?
                val account = (accountArg?.get("name") as? String)?.takeIf { it.isNotEmpty() }?.let { name ->
                    (accountArg["type"] as? String)?.takeIf { type -> type.isNotEmpty() }?.let { type ->
                        AccountIdentity(type, name)
                    }
                }
                // limit is passed through as given and may be null.
                val limit = args.argument("limit") as Int?
                val contentResolver = act.contentResolver
                val contacts = ContactSync.getContacts(contentResolver, properties, filter, account, limit)
                reply(result, contacts.map { it.toMap() })
            }
            17 -> {
                // Action 17 creates one contact and replies with its aggregate contact id.
                val contact = ContactMapper.fromMap(args.argument("contact") as Map<*, *>)
                // The account comes from the argument when both name and type are non-empty.
                // Otherwise it comes from the default contacts account, which may itself be null.
                val accountArg = args.argument("account") as Map<*, *>?
                val account = (accountArg?.get("name") as? String)?.takeIf { it.isNotEmpty() }?.let { name ->
                    (accountArg["type"] as? String)?.takeIf { type -> type.isNotEmpty() }?.let { type ->
                        AccountIdentity(type, name)
                    }
                } ?: ContactAccountQueries.getDefaultAccount(act.contentResolver)
                // Back-reference and offset 0 start this contact's operations at index 0, and the
                // raw contact id is read from results[0] below. No yield predicate is passed.
                val operations = ContactOperations.insertOperations(contact, account, 0, 0, null)
                val contentResolver = act.contentResolver
                // Chunks are applied in order and their results concatenated, so a result index
                // matches the operation index across chunks.
                val results = operations.chunked(BATCH_SIZE).flatMap { batch ->
                    contentResolver.applyBatch(
                        ContactsContract.AUTHORITY,
                        ArrayList(batch),
                    ).asList()
                }
                // A null URI on the first result throws here.
                val rawContactUri = results[0].uri!!
                val rawContactId = ContentUris.parseId(rawContactUri)
                // The aggregate contact id is not part of the insert results, so it is read back
                // from the new raw contact's row.
                val contactId = act.contentResolver.query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(ContactsContract.RawContacts.CONTACT_ID),
                    "${ContactsContract.RawContacts._ID} = ?",
                    arrayOf(rawContactId.toString()),
                    null,
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        ContactsCursorHelper.getLong(cursor, ContactsContract.RawContacts.CONTACT_ID)
                    } else null
                }
                if (contactId != null) {
                    // Contact options need the aggregate id, so they are applied only after the
                    // insert batches. A null operation skips this step.
                    ContactOperations.contactOptionsOperation(contactId, contact)?.let { op ->
                        listOf(op).chunked(BATCH_SIZE).forEach { batch ->
                            act.contentResolver.applyBatch(
                                ContactsContract.AUTHORITY,
                                ArrayList(batch),
                            )
                        }
                    }
                    val photoData = contact.photo
                    // The full-size photo takes precedence over the thumbnail. With neither, no
                    // photo is written.
                    val effectivePhoto = photoData?.fullSize ?: photoData?.thumbnail
                    if (effectivePhoto != null) {
                        // Photo bytes go to the raw contact's DisplayPhoto directory through an
                        // asset file descriptor opened "rw". A null descriptor skips the write
                        // without an error.
                        val photoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY,
                        )
                        act.contentResolver.openAssetFileDescriptor(photoUri, "rw")?.use { afd ->
                            afd.createOutputStream().use { it.write(effectivePhoto) }
                        }
                    }
                    reply(result, contactId.toString())
                } else {
                    // Reached when the raw contact row cannot be read back after the insert.
                    fail(result, "Failed to get contact ID after creation")
                }
            }
            16 -> {
                // Action 16 creates many contacts. Each contact's operations join a pending batch,
                // which is flushed before it would grow past BATCH_SIZE. Options, photos and ids
                // are handled per flushed batch.
                val contacts = (args.argument("contacts") as List<*>).map { item ->
                    ContactMapper.fromMap(item as Map<*, *>)
                }
                val contentResolver = act.contentResolver
                // Same account rule as action 17: the argument when both fields are non-empty,
                // otherwise the default account.
                val accountArg = args.argument("account") as Map<*, *>?
                val account = (accountArg?.get("name") as? String)?.takeIf { it.isNotEmpty() }?.let { name ->
                    (accountArg["type"] as? String)?.takeIf { type -> type.isNotEmpty() }?.let { type ->
                        AccountIdentity(type, name)
                    }
                } ?: ContactAccountQueries.getDefaultAccount(contentResolver)
                // Aggregate ids in input order, one per contact, gathered across all flushes.
                val ids = ArrayList<String>()
                // True for positions 99, 199, 299 and so on, that is every hundredth position.
                // insertOperations receives it together with the running offset.
                val shouldYield: (Int) -> Boolean = { (it + 1) % 100 == 0 }
                // Operations of contacts added since the last flush.
                var pendingOps: MutableList<ContentProviderOperation> = ArrayList()
                // Index of each contact's raw contact insert within the pending batch
                var rawContactIndexes: MutableList<Int> = ArrayList()
                // Photo bytes keyed by the contact's position in the pending batch
                var photos: MutableList<Pair<Int, ByteArray>> = ArrayList()
                // Contacts in the pending batch, in the order their operations were added. The zip
                // below pairs them with raw ids by this order.
                var batchContacts: MutableList<Contact> = ArrayList()
                // Set once a fail reply has been sent. It stops further flushes and ends the loop,
                // so no second reply follows.
                var failed = false

                // Applies the pending batch, then completes each contact in it. It maps raw
                // contact ids to aggregate ids, writes contact options and photos, records the ids
                // and resets the batch state. Nothing happens when no operations are pending or a
                // failure was already reported.
                fun flushCreated() {
                    if (pendingOps.isNotEmpty() && !failed) {
                        val results = ArrayList<ContentProviderResult>()
                        // Results from all chunks are appended in order, so results[i] belongs to
                        // pendingOps[i].
                        for (batch in pendingOps.chunked(BATCH_SIZE)) {
                            results.addAll(contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch)).asList())
                        }
                        // Example: with rawContactIndexes [0, 14, 31], the raw contact ids come
                        // from the URIs of results 0, 14 and 31. A null URI there throws.
                        val rawContactIds = rawContactIndexes.map { index -> ContentUris.parseId(results[index].uri!!) }
                        // One IN query, with a placeholder per raw id, resolves every aggregate id
                        // at once. Rows with a null raw id or contact id are left out of the map.
                        val contactIdByRawId: Map<Long, Long> = if (rawContactIds.isNotEmpty()) {
                            contentResolver.query(
                                ContactsContract.RawContacts.CONTENT_URI,
                                arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.CONTACT_ID),
                                "${ContactsContract.RawContacts._ID} IN (${rawContactIds.joinToString(",") { "?" }})",
                                rawContactIds.map { it.toString() }.toTypedArray(),
                                null,
                            )?.use { c ->
                                val rows = if (c.moveToFirst()) buildList<Pair<Long, Long>?> {
                                    do {
                                        val rawId = ContactsCursorHelper.getLong(c, ContactsContract.RawContacts._ID)
                                        val contactId = if (rawId != null) {
                                            ContactsCursorHelper.getLong(c, ContactsContract.RawContacts.CONTACT_ID)
                                        } else null
                                        add(if (rawId != null && contactId != null) rawId to contactId else null)
                                    } while (c.moveToNext())
                                } else emptyList()
                                rows.filterNotNull().toMap()
                            } ?: emptyMap()
                        } else emptyMap()
                        // If any raw contact has no aggregate row, the whole call fails with the
                        // number of such contacts. No ids are replied, not even those collected in
                        // earlier flushes.
                        if (rawContactIds.any { !contactIdByRawId.containsKey(it) }) {
                            val missing = rawContactIds.count { !contactIdByRawId.containsKey(it) }
                            fail(result, "Failed to get contact IDs for $missing raw contact(s)")
                            failed = true
                            return
                        }
                        val optionOps = ArrayList<ContentProviderOperation>()
                        // zip pairs each contact with the raw id at the same batch position.
                        for ((contact, rawId) in batchContacts.zip(rawContactIds)) {
                            ContactOperations.contactOptionsOperation(contactIdByRawId[rawId]!!, contact)?.let { optionOps.add(it) }
                        }
                        if (optionOps.isNotEmpty()) {
                            optionOps.chunked(BATCH_SIZE).forEach { batch ->
                                contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch))
                            }
                        }
                        // index is the contact's position in batchContacts, which is also its
                        // position in rawContactIds, so each photo reaches its own raw contact.
                        for ((index, photoBytes) in photos) {
                            val photoUri = Uri.withAppendedPath(
                                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactIds[index]),
                                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY,
                            )
                            contentResolver.openAssetFileDescriptor(photoUri, "rw")?.use { afd ->
                                afd.createOutputStream().use { it.write(photoBytes) }
                            }
                        }
                        // The !! holds because the check above already failed the call for any raw
                        // id missing from the map.
                        ids.addAll(rawContactIds.map { contactIdByRawId[it]!!.toString() })
                        // With fresh lists, the next contact's back-reference starts again at 0.
                        pendingOps = ArrayList()
                        rawContactIndexes = ArrayList()
                        batchContacts = ArrayList()
                        photos = ArrayList()
                    }
                }

                for (contact in contacts) {
                    // return leaves execute entirely; the fail reply has already been sent.
                    if (failed) return
                    // The contact's first operation will sit at the current end of pendingOps.
                    // That index is both its back-reference and its entry in rawContactIndexes.
                    var backReference = pendingOps.size
                    var ops = ContactOperations.insertOperations(contact, account, backReference, pendingOps.size, shouldYield)
                    // If a non-empty batch would grow past BATCH_SIZE, it is flushed first and the
                    // operations are rebuilt for offset 0. Example: 190 pending plus 25 new makes
                    // 215, so the 190 are applied and the contact starts a new batch at index 0. A
                    // contact that alone exceeds BATCH_SIZE still joins an empty batch.
                    if (pendingOps.isNotEmpty() && pendingOps.size + ops.size > BATCH_SIZE) {
                        flushCreated()
                        if (failed) return
                        backReference = pendingOps.size
                        ops = ContactOperations.insertOperations(contact, account, backReference, pendingOps.size, shouldYield)
                    }
                    rawContactIndexes.add(backReference)
                    pendingOps.addAll(ops)
                    batchContacts.add(contact)
                    val photoData = contact.photo
                    val effectivePhoto = photoData?.fullSize ?: photoData?.thumbnail
                    if (effectivePhoto != null) {
                        // The recorded index is the position of the contact just added in
                        // batchContacts, not an operation index.
                        photos.add(batchContacts.size - 1 to effectivePhoto)
                    }
                }
                // Applies whatever the loop left pending.
                flushCreated()
                // A failed flush has already replied through fail, so ids are sent only on
                // success.
                if (!failed) {
                    reply(result, ids)
                }
            }
            18 -> {
                // Action 18 deletes the raw contacts of each given aggregate id. Non-string ids
                // are dropped, and an empty list replies at once without touching the provider.
                val ids = (args.argument("ids") as Iterable<*>).mapNotNull { it as? String }
                if (ids.isEmpty()) {
                    reply(result, null)
                } else {
                    val contentResolver = act.contentResolver
                    try {
                        // Ids are sent in chunks of 900 so each IN clause stays under SQLite's
                        // traditional 999 bound-argument limit. For example, 2000 ids make deletes
                        // of 900, 900 and 200.
                        ids.chunked(900).forEach { batch ->
                            val inStatement = batch.joinToString(",") { "?" }
                            contentResolver.delete(
                                ContactsContract.RawContacts.CONTENT_URI,
                                "${ContactsContract.RawContacts.CONTACT_ID} IN ($inStatement)",
                                batch.toTypedArray(),
                            )
                        }
                        reply(result, null)
                    } catch (e: Exception) {
                        // An exception in any chunk sends one fail reply. Chunks already deleted
                        // stay deleted, because each delete is a separate call.
                        fail(result, "Failed to delete contacts: ${e.message}")
                    }
                }
            }
            19 -> {
                // Action 19 deletes one aggregate contact by appending the id to the Contacts URI.
                // The deleted-row count is not checked.
                val id = args.argument("id") as String
                act.contentResolver.delete(
                    Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id),
                    null,
                    null,
                )
                reply(result, null)
            }
            // Actions 21 to 28 are delegated to the private methods below, and each of those
            // answers result itself.
            22 -> updateContacts(result, args)
            21 -> getContact2(result, args)
            23 -> updateContact(result, args)
            24 -> addContactsToGroup(result, args)
            25 -> createGroup(result, args)
            26 -> deleteGroup(result, args)
            27 -> getGroups(result, args)
            28 -> getContactGroups(result, args)
            0 -> {
                // Action 0 targets this app's details page in system settings, identified by a
                // package-scheme URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", act.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // As with action 4, the reply is left to the posted Dispatch.
                handler.post(Dispatch(this, intent, result, 4))
            }
            12 -> {
                // Action 12 asks BlockedNumberContract whether the given number is blocked.
                val isBlocked = BlockedNumberContract.isBlocked(act, args.argument("number") as String)
                reply(result, isBlocked)
            }
            14 -> {
                // Action 14 unblocks each string in numbers. The count returned by unblock is
                // ignored.
                val numbers = (args.argument("numbers") as Iterable<*>).filterIsInstance<String>()
                numbers.forEach { number ->
                    BlockedNumberContract.unblock(act, number)
                }
                reply(result, null)
            }
            11 -> {
                // Action 11 reports whether the current user may block numbers, and any exception
                // from the check is reported as false.
                try {
                    reply(result, BlockedNumberContract.canCurrentUserBlockNumbers(act))
                } catch (e: Exception) {
                    reply(result, false)
                }
            }
            13 -> {
                // Action 13 targets the default-apps settings page, again answered through a
                // posted Dispatch.
                val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                handler.post(Dispatch(this, intent, result, 18))
            }
            else -> {
                // Any action outside 0–28 loads one group by groupId, optionally with its member
                // count. A missing group replies null.
                val groupId = args.argument("groupId") as String
                val withContactCount = ArgUtils.getBoolean(args, "withContactCount", false)
                val contentResolver = act.contentResolver
                val group = ContactGroupQueries.getGroup(contentResolver, groupId, withContactCount)
                reply(result, group?.toMap())
            }
        }
    }

    /**
     * Maps a lower-cased type name to a RingtoneManager type. Null and unknown names fall back to
     * TYPE_ALL; for example "alarm" gives TYPE_ALARM and "music" gives TYPE_ALL.
     */
    private fun ringtoneType(type: String?): Int = when (type) {
        "ringtone" -> RingtoneManager.TYPE_RINGTONE
        "notification" -> RingtoneManager.TYPE_NOTIFICATION
        "alarm" -> RingtoneManager.TYPE_ALARM
        else -> RingtoneManager.TYPE_ALL
    }

    /**
     * Loads one contact through ContactSync.getContact and fails with a not-found message when it
     * returns null. The account filter is built only when both name and type are non-empty.
     */
    private fun getContact2(result: MessageReply, args: ChannelArgs) {
        val id = args.argument("id") as String
        val propertyNames = (args.argument("properties") as List<*>?)?.filterIsInstance<String>()?.toSet() ?: emptySet()
        val accountArg = args.argument("account") as Map<*, *>?
        val account = (accountArg?.get("name") as? String)?.takeIf { it.isNotEmpty() }?.let { name ->
            (accountArg["type"] as? String)?.takeIf { type -> type.isNotEmpty() }?.let { type ->
                AccountIdentity(type, name)
            }
        }
        // Only Long entries are kept from rawContactIds. lookup defaults to false when absent.
        val rawIdsArg = (args.argument("rawContactIds") as List<*>?)?.filterIsInstance<Long>()
        val lookup = args.argument("lookup") as Boolean? ?: false

        val contentResolver = act.contentResolver
        val contact = ContactSync.getContact(contentResolver, id, propertyNames, account, rawIdsArg, lookup)
        if (contact != null) {
            reply(result, contact.toMap())
        } else {
            fail(result, "Contact with ID $id not found")
        }
    }

    /**
     * Updates several contacts in one pass. It validates their metadata, loads each contact's raw
     * ids and stored state, builds update operations against that state and applies them in
     * batches. Photos are written or cleared last. Validation problems throw
     * IllegalStateException, while missing rows and batch errors send a fail reply.
     */
    private fun updateContacts(result: MessageReply, args: ChannelArgs) {
        val contactsArg = args.argument("contacts") as List<*>
        val contentResolver = act.contentResolver
        val contacts = contactsArg.map { ContactMapper.fromMap(it as Map<*, *>) }
        // Contacts without an id are left out of contactIds. If none has an id, the call replies
        // null and changes nothing.
        val contactIds = contacts.mapNotNull { it.id }
        if (contactIds.isEmpty()) { reply(result, null) } else {
            // The last contact's property set is the reference every contact must equal. Missing
            // metadata, an empty set or a differing set throws.
            val commonPropIds = if (contacts.isEmpty()) emptySet() else {
                val lastContact = contacts.last()
                val properties = lastContact.metadata
                checkNotNull(properties) { "Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating." }
                val loadedProperties = properties.properties
                check(loadedProperties.isNotEmpty()) { "Contact metadata contains no properties. Contact must be fetched with at least one property before updating." }
                val firstId = loadedProperties
                for (contact in contacts) {
                    val contactProps = contact.metadata
                    checkNotNull(contactProps) { "Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating." }
                    val propIds = contactProps.properties
                    check(propIds.isNotEmpty()) { "Contact metadata contains no properties. Contact must be fetched with at least one property before updating." }
                    check(propIds == firstId) { "All contacts must have the same set of properties in metadata. All contacts must be fetched with the same properties parameter." }
                }
                firstId
            }
            // Every id starts with an empty list, so an id that gets no raw rows stays empty and
            // is reported by the check below. RawContactIdsLoader is called once per 900-id chunk.
            val rawIdsByContact: Map<String, List<Long>> = if (contactIds.isEmpty()) emptyMap() else {
                val rawIdsMap = LinkedHashMap<String, MutableList<Long>>()
                for (id in contactIds) {
                    rawIdsMap[id] = ArrayList()
                }
                val loader = RawContactIdsLoader(contentResolver, rawIdsMap, 1)
                contactIds.chunked(900).forEach { batch -> loader(batch) }
                rawIdsMap
            }
            // A contact counts as missing when it has no entry or an empty raw id list.
            val missingRawIds = contactIds.filterNot { rawIdsByContact.containsKey(it) && rawIdsByContact[it]!!.isNotEmpty() }
            if (missingRawIds.isNotEmpty()) {
                fail(result, "No raw contacts found for contact(s): ${missingRawIds.joinToString(", ")}")
                return
            }
            // Stored state is read with the same property set the incoming contacts were fetched
            // with. If loadContactRows returns nothing, the map stays empty and every id fails the
            // check below.
            val existingContacts: Map<String, Contact> = if (contactIds.isEmpty()) emptyMap() else {
                val mimeTypes = ContactProjections.mimeTypes(commonPropIds)
                val thumbnailOnly = ContactSync.usesThumbnailOnly(mimeTypes)
                val dataColumns = ContactProjections.dataColumns(commonPropIds)
                val initialCache = ContactSync.loadContactRows(contentResolver, contactIds, commonPropIds, thumbnailOnly)
                if (initialCache.isEmpty()) emptyMap() else {
                    val cacheMap = LinkedHashMap<String, Contact>()
                    val loader = ExistingContactsLoader(
                        mimeTypes,
                        thumbnailOnly,
                        contentResolver,
                        commonPropIds,
                        dataColumns,
                        initialCache,
                        rawIdsByContact,
                        cacheMap,
                    )
                    contactIds.chunked(900).forEach { batch -> loader(batch) }
                    cacheMap
                }
            }
            // Ids without stored state are listed in the fail message.
            val missingMetadata = contactIds.filterNot { existingContacts.containsKey(it) }
            if (missingMetadata.isNotEmpty()) {
                fail(result, "Contact(s) not found: ${missingMetadata.joinToString(", ")}")
                return
            }
            // Photo writes and removals are collected here and run only after every operation
            // batch succeeds.
            var pendingOps: MutableList<ContentProviderOperation> = ArrayList()
            val photosToWrite = mutableListOf<Pair<Long, ByteArray>>()
            val photosToRemove = mutableListOf<Pair<Long, List<Long>>>()
            var batchFailed = false
            // Applies pending operations in BATCH_SIZE chunks. An exception sends the fail reply
            // and sets batchFailed, and pendingOps is cleared either way.
            fun flushBatch() {
                if (pendingOps.isNotEmpty() && !batchFailed) {
                    try {
                        pendingOps.chunked(BATCH_SIZE).forEach { batch ->
                            contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch))
                        }
                    } catch (e: Exception) {
                        fail(result, "Failed to apply batch: ${e.message}")
                        batchFailed = true
                    }
                    pendingOps = ArrayList()
                }
            }
            // The default account is read once and supplied through the lambda for every contact.
            val targetAccount = ContactAccountQueries.getDefaultAccount(contentResolver)
            for (contact in contacts) {
                if (batchFailed) { return }
                val id = contact.id
                // The loop runs over the full input list, which can include contacts without an
                // id. The first such contact sends a fail reply and ends the call.
                if (id == null) {
                    fail(result, "Contact ID is required for update")
                    batchFailed = true
                    return
                }
                val rawIds = rawIdsByContact[id]!!
                val existing = existingContacts[id]!!
                // The raw contact id chosen here receives both the update operations and any new
                // photo.
                val rawContactId = ContactAccountQueries.getPrimaryRawContactId(contentResolver, existing, id, rawIds) { targetAccount }
                val ops = ContactOperations.updateOperations(contentResolver, existing, contact, commonPropIds, rawContactId)
                // Same flush rule as action 16. Example: 180 pending plus 30 new makes 210, which
                // is over BATCH_SIZE, so the 180 are applied first.
                if (pendingOps.isNotEmpty() && pendingOps.size + ops.size > BATCH_SIZE) {
                    flushBatch()
                    if (batchFailed) { return }
                }
                pendingOps.addAll(ops)
                val photoData = contact.photo
                val effectivePhoto = photoData?.fullSize ?: photoData?.thumbnail
                // An incoming photo is written to the chosen raw contact. With no incoming photo
                // but a stored one, the photos of all the contact's raw contacts are cleared.
                if (effectivePhoto != null) {
                    photosToWrite.add(rawContactId to effectivePhoto)
                } else if (existing.photo?.thumbnail != null || existing.photo?.fullSize != null) {
                    photosToRemove.add(id.toLong() to rawIds)
                }
            }
            flushBatch()
            if (batchFailed) { return }
            // Photos are written only after all operations applied, using the raw contact chosen
            // per contact.
            for ((rawContactId, photoBytes) in photosToWrite) {
                val photoUri = Uri.withAppendedPath(
                    ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                    ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY,
                )
                contentResolver.openAssetFileDescriptor(photoUri, "rw")?.use { afd ->
                    afd.createOutputStream().use { it.write(photoBytes) }
                }
            }
            // The contact id string is converted with toLong, which throws for a non-numeric id.
            for ((contactId, rawIds) in photosToRemove) {
                ContactPhotoUtils.clearContactPhotos(contentResolver, contactId, rawIds)
            }
            reply(result, null)
        }
    }

    /**
     * Updates one contact. It validates its metadata and reads its raw ids and stored state using
     * the property set it was fetched with. It then applies the update operations in BATCH_SIZE
     * chunks and writes the new photo or clears a stored one.
     */
    private fun updateContact(result: MessageReply, args: ChannelArgs) {
        val contact = ContactMapper.fromMap(args.argument("contact") as Map<*, *>)
        val contactId = contact.id
        if (contactId == null) { fail(result, "Contact ID is required for update") } else {
            val properties = contact.metadata
            checkNotNull(properties) { "Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating." }
            val propIds = properties.properties
            check(propIds.isNotEmpty()) { "Contact metadata contains no properties. Contact must be fetched with at least one property before updating." }
            val contentResolver = act.contentResolver
            // No raw contacts means the id is unknown, which gets a fail reply.
            val rawIds = ContactAccountQueries.queryRawContactIdsForContact(contentResolver, contactId, null)
            if (rawIds.isEmpty()) { fail(result, "No raw contacts found for contact: $contactId") } else {
                val metadata = ContactSync.getContact(contentResolver, contactId, propIds, null, rawIds, false)
                if (metadata == null) {
                    fail(result, "Contact not found: $contactId")
                } else {
                    // The default account is passed as a lambda, so its query runs only if
                    // getPrimaryRawContactId invokes it.
                    val finalRawContactId = ContactAccountQueries.getPrimaryRawContactId(contentResolver, metadata, contactId, rawIds) {
                        ContactAccountQueries.getDefaultAccount(contentResolver)
                    }
                    val ops = ContactOperations.updateOperations(contentResolver, metadata, contact, propIds, finalRawContactId)
                    // Exceptions from applyBatch propagate out of this method without a fail
                    // reply.
                    ops.chunked(BATCH_SIZE).forEach { batch -> contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch)) }
                    val photoData = contact.photo
                    val effectivePhoto = photoData?.fullSize ?: photoData?.thumbnail
                    if (effectivePhoto != null) {
                        val photoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, finalRawContactId),
                            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY,
                        )
                        contentResolver.openAssetFileDescriptor(photoUri, "rw")?.use { afd ->
                            afd.createOutputStream().use { it.write(effectivePhoto) }
                        }
                        reply(result, null)
                    } else {
                        // A stored photo is cleared only when the incoming contact carries none.
                        if (metadata.photo?.thumbnail != null || metadata.photo?.fullSize != null) {
                            ContactPhotoUtils.clearContactPhotos(contentResolver, contactId.toLong(), rawIds)
                        }
                        reply(result, null)
                    }
                }
            }
        }
    }

    /**
     * Adds contacts to a group by inserting one GroupMembership data row per raw contact in the
     * group's account. The group must exist and have an account, and each contact needs a raw
     * contact in that account; otherwise check throws before any insert. An empty contactIds list
     * skips all lookups but still replies.
     */
    private fun addContactsToGroup(result: MessageReply, args: ChannelArgs) {
        val groupId = args.argument("groupId") as String
        val contactIds = (args.argument("contactIds") as Iterable<*>).mapNotNull { it as? String }
        val contentResolver = act.contentResolver
        if (contactIds.isNotEmpty()) {
            val group = ContactGroupQueries.getGroup(contentResolver, groupId, false)
            checkNotNull(group) { "Group not found: $groupId" }
            val groupAccount = group.account
            checkNotNull(groupAccount) { "Group has no account: $groupId" }
            val ops = mutableListOf<ContentProviderOperation>()
            contactIds.forEach { contactId ->
                val rawContactIds = ContactAccountQueries.queryRawContactIdsForContact(contentResolver, contactId, groupAccount)
                // Raw contacts of other accounts are ignored, so a contact with none in the
                // group's account stops the whole call.
                check(rawContactIds.isNotEmpty()) { "No raw contacts found for contact: $contactId matching group account: ${groupAccount.type}/${groupAccount.name}" }
                rawContactIds.forEach { rawContactId ->
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                        .withYieldAllowed(true)
                        .build())
                }
            }
            // An OperationApplicationException is rethrown as IllegalStateException. Chunks
            // applied before it stay applied.
            try {
                ops.chunked(BATCH_SIZE).forEach { batch -> contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch)) }
            } catch (e: OperationApplicationException) {
                throw IllegalStateException("Failed to add contacts to group: ${e.message}", e)
            }
        }
        reply(result, null)
    }

    /**
     * Creates a visible group with the given title. The account comes from the argument when both
     * name and type are non-empty, otherwise from the default account; if that is null too, no
     * account columns are written.
     */
    private fun createGroup(result: MessageReply, args: ChannelArgs) {
        val groupName = args.argument("name") as String
        val accountArg = args.argument("account") as Map<*, *>?
        val accountName = accountArg?.get("name") as? String
        val accountType = accountArg?.get("type") as? String
        val requestedAccount = if (accountName.isNullOrEmpty() || accountType.isNullOrEmpty()) null
            else AccountIdentity(type = accountType, name = accountName)
        val resolvedAccount = requestedAccount
            ?: ContactAccountQueries.getDefaultAccount(act.contentResolver)
        val values = ContentValues().apply {
            put(ContactsContract.Groups.TITLE, groupName)
            put(ContactsContract.Groups.GROUP_VISIBLE, 1)
            if (resolvedAccount != null) {
                put(ContactsContract.Groups.ACCOUNT_TYPE, resolvedAccount.type)
                put(ContactsContract.Groups.ACCOUNT_NAME, resolvedAccount.name)
            }
        }
        val uri = act.contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values)
        var group: Group? = null
        if (uri == null) {
            fail(result, "Failed to create group")
        } else {
            // The new group's id is the last path segment of the returned URI, so a URI ending in
            // /42 gives "42". The reply reports a member count of 0.
            val lastPathSegment = uri.lastPathSegment
            if (lastPathSegment == null) {
                fail(result, "Failed to get group ID")
            } else {
                group = Group(lastPathSegment, groupName, resolvedAccount, 0)
            }
        }
        // group stays null after a fail, so at most one answer is sent.
        if (group != null) {
            reply(result, group.toMap())
        }
    }

    /**
     * Deletes a group by its numeric row id. A non-numeric id, or zero deleted rows, sends a fail
     * reply.
     */
    private fun deleteGroup(result: MessageReply, args: ChannelArgs) {
        val groupId = args.argument("groupId") as String
        val gId = groupId.toLongOrNull()
        if (gId != null) {
            val uri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, gId)
            val rowsDeleted = act.contentResolver.delete(uri, null, null)
            if (rowsDeleted == 0) {
                fail(result, "Group not found or could not be deleted")
            } else {
                reply(result, null)
            }
        } else {
            fail(result, "Invalid group ID format")
        }
    }

    /**
     * Lists user groups ordered by title. Entries in accounts without a non-empty name and type
     * are dropped, and when none remain, groups of every account are listed.
     */
    private fun getGroups(result: MessageReply, args: ChannelArgs) {
        val accountsList = (args.argument("accounts") as List<*>?)?.mapNotNull { item ->
            val map = item as? Map<*, *>
            val name = map?.get("name") as? String
            val type = map?.get("type") as? String
            if (!name.isNullOrEmpty() && !type.isNullOrEmpty()) {
                AccountIdentity(type = type, name = name)
            } else null
        }
        val withContactCount = ArgUtils.getBoolean(args, "withContactCount", false)
        val contentResolver = act.contentResolver

        val selectionParts = mutableListOf<String>()
        val selectionArgs = mutableListOf<String>()
        // Example with two accounts: ((type = ? AND name = ?) OR (type = ? AND name = ?)), with
        // args type1, name1, type2, name2 in that order.
        if (!accountsList.isNullOrEmpty()) {
            val accountCondition = accountsList.joinToString(" OR ") {
                "(${ContactsContract.Groups.ACCOUNT_TYPE} = ? AND ${ContactsContract.Groups.ACCOUNT_NAME} = ?)"
            }
            selectionParts.add("($accountCondition)")
            accountsList.forEach { account ->
                selectionArgs.add(account.type)
                selectionArgs.add(account.name)
            }
        }
        // Auto-add, favorites, deleted and invisible groups are always excluded, with or without
        // an account filter.
        selectionParts.add("${ContactsContract.Groups.AUTO_ADD} = 0")
        selectionParts.add("${ContactsContract.Groups.FAVORITES} = 0")
        selectionParts.add("${ContactsContract.Groups.DELETED} = 0")
        selectionParts.add("${ContactsContract.Groups.GROUP_VISIBLE} = 1")
        val finalSelection = selectionParts.joinToString(" AND ")
        // Without an account filter the selection has no placeholders, so null is passed instead
        // of an empty array.
        val finalSelectionArgs = if (selectionArgs.isEmpty()) null else selectionArgs.toTypedArray()

        val cursor = contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(
                ContactsContract.Groups._ID,
                ContactsContract.Groups.TITLE,
                ContactsContract.Groups.ACCOUNT_TYPE,
                ContactsContract.Groups.ACCOUNT_NAME,
            ),
            finalSelection,
            finalSelectionArgs,
            ContactsContract.Groups.TITLE,
        )
        val groups = cursor?.use { c ->
            if (!c.moveToFirst()) emptyList() else buildList<Group> {
                do {
                    // Null id or title become empty strings. The account is set only when both
                    // account columns are present.
                    val id = ContactsCursorHelper.getString(c, ContactsContract.Groups._ID) ?: ""
                    val title = ContactsCursorHelper.getString(c, ContactsContract.Groups.TITLE) ?: ""
                    val type = ContactsCursorHelper.getString(c, ContactsContract.Groups.ACCOUNT_TYPE)
                    val name = ContactsCursorHelper.getString(c, ContactsContract.Groups.ACCOUNT_NAME)
                    val accountIdentity = if (type != null && name != null) AccountIdentity(type, name) else null
                    // With withContactCount, countGroupMembers runs one extra query per group row.
                    add(
                        Group(
                            id,
                            title,
                            accountIdentity,
                            if (withContactCount) ContactGroupQueries.countGroupMembers(contentResolver, id) else null
                        )
                    )
                } while (c.moveToNext())
            }
        }
        val finalGroups = groups ?: emptyList()
        reply(result, finalGroups.map { it.toMap() })
    }

    /**
     * Lists the visible user groups a contact belongs to, using two queries. Membership rows in
     * Data give the group row ids, then those groups are read with the same exclusions as
     * getGroups and ordered by title. Member counts are always null here.
     */
    private fun getContactGroups(result: MessageReply, args: ChannelArgs) {
        val contactId = args.argument("contactId") as String
        val contentResolver = act.contentResolver
        val groupIds = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID),
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE),
            null,
        )?.use { c0 ->
            val ids = if (!c0.moveToFirst()) emptyList() else buildList<String> {
                do {
                    add(ContactsCursorHelper.getString(c0, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID) ?: "")
                } while (c0.moveToNext())
            }
            // Null group ids became empty strings above and are dropped here.
            ids.filter { it.isNotEmpty() }
        } ?: emptyList()
        var groups: List<Group> = emptyList()
        // With no memberships, the reply is an empty list and the groups table is not queried.
        if (groupIds.isNotEmpty()) {
            val groupsCursor = contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                arrayOf(
                    ContactsContract.Groups._ID,
                    ContactsContract.Groups.TITLE,
                    ContactsContract.Groups.ACCOUNT_TYPE,
                    ContactsContract.Groups.ACCOUNT_NAME,
                ),
                "${ContactsContract.Groups._ID} IN (${groupIds.joinToString(",") { "?" }}) AND ${ContactsContract.Groups.AUTO_ADD} = 0 AND ${ContactsContract.Groups.FAVORITES} = 0 AND ${ContactsContract.Groups.DELETED} = 0 AND ${ContactsContract.Groups.GROUP_VISIBLE} = 1",
                groupIds.toTypedArray(),
                ContactsContract.Groups.TITLE,
            )
            // Each group row maps to a Group with a null member count.
            val loaded = groupsCursor?.use { c1 ->
                if (!c1.moveToFirst()) emptyList()
                else buildList<Group> {
                    do {
                        val groupId = ContactsCursorHelper.getString(c1, ContactsContract.Groups._ID) ?: ""
                        val title = ContactsCursorHelper.getString(c1, ContactsContract.Groups.TITLE) ?: ""
                        val type = ContactsCursorHelper.getString(c1, ContactsContract.Groups.ACCOUNT_TYPE)
                        val name = ContactsCursorHelper.getString(c1, ContactsContract.Groups.ACCOUNT_NAME)
                        val accountIdentity = if (type != null && name != null) AccountIdentity(type, name) else null
                        add(Group(groupId, title, accountIdentity, null))
                    } while (c1.moveToNext())
                }
            }
            // A null groups cursor leaves the empty list in place.
            if (loaded != null) {
                groups = loaded
            }
        }
        reply(result, groups.map { it.toMap() })
    }

    companion object {
        /**
         * Upper bound on operations per applyBatch call, used by every batching path in this
         * class.
         */
        private const val BATCH_SIZE = 200
    }
}

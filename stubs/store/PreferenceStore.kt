// Stand-in for the store that Dispatcher kind 18 reads and resets its flag in (library unknown).
package store

import settings.Flag

interface PreferenceStore {
    suspend fun read(): Flag?

    suspend fun write(flag: Flag): Boolean
}

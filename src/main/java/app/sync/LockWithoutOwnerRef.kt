package app.sync

import kotlinx.coroutines.sync.Mutex

/**
 * Locks this mutex without an owner.
 */
internal suspend fun Mutex.lockWithoutOwner() { lock(owner = null) }

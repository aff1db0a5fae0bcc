package app.sync

import app.repository.flow.ScopeHolder
import scope.Scope

/** The sync trigger that ComponentFactory builds: the ScopeHolder over the sync service that AdapterHolder hands out. */
fun SyncTrigger(syncService: Any?): ScopeHolder = ScopeHolder(syncService as Scope)

// Stand-in for the RuStore push SDK's worker that deletes the push token when no host app is
// installed; its body belongs to the push client SDK, which this build does not hold yet.
package ru.rustore.sdk.pushclient.internal.work;

public final class DeletePushTokenIfNoHostsWorker {}

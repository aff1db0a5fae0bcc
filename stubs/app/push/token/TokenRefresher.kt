// Stand-in for the push client SDK's token refresher (CoroutineBlock kind 8): refresh counts the
// refreshes after a token update (the SDK's sync with the push host is not rebuilt).
package app.push.token

class TokenRefresher {
    @JvmField var refreshes = 0

    fun refresh() {
        refreshes++
    }
}

// Stand-in for a merged VK push client SDK task: kind, its owner and a Uri, run by
// PushTaskCoroutine operation 3.
package am

class UriTask(@JvmField val kind: Int, @JvmField val owner: a9.ContextSource, @JvmField val uri: android.net.Uri)

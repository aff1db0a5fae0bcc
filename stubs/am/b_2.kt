// Stand-in for a merged VK push client SDK task (build's name): kind, its owner and a Uri, run by
// PushTaskCoroutine operation 3.
package am

class b_2(@JvmField val kind: Int, @JvmField val owner: a9.ContextSource, @JvmField val uri: android.net.Uri)

// Stand-in for the VK push SDK's token listener adapter over a callback
// holder (not served).
package xl

class TokenListenerAdapter(@JvmField val callbacks: bc.CallbackHolder)

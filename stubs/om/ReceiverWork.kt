// Stand-in for a VK push client SDK receiver's work, run by PushTaskCoroutine
// operation 12; nothing in this build makes one.
package om

interface ReceiverWork

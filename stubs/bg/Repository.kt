// Stand-in for a VK push client SDK repository, called by PushTaskCoroutine
// operation 13; nothing in this build makes one.
package bg

interface Repository

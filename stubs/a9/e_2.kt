// Stand-in for a VK push client SDK type (build's name) that PushTaskCoroutine operation 3 hands
// to its task; nothing in this build makes one.
package a9

interface e_2

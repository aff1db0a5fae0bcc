// Stand-in for a VK push client SDK event.
package mf

interface SdkEvent

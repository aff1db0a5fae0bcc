// A plugin's event payload: its name and data.
package channels

class ChannelEvent(@JvmField val name: String, @JvmField val data: Any?)

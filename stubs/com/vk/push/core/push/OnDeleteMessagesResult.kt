// Stand-in for the VK push SDK's OnDeleteMessagesResult (not served).
package com.vk.push.core.push

enum class OnDeleteMessagesResult { OK }

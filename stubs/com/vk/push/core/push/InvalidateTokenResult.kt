// Stand-in for the VK push SDK's InvalidateTokenResult (not served).
package com.vk.push.core.push

enum class InvalidateTokenResult { OK }

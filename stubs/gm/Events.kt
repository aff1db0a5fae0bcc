// Stand-ins, under the build's names, for the VK push SDK's analytics event and its kind (not served).
package gm

enum class b_2 { HOST }

data class c_2(val value: String, val kind: b_2)

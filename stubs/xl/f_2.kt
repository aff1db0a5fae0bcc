// Stand-in, under the build's name, for the VK push SDK's token listener adapter over a callback
// holder (not served).
package xl

class f_2(@JvmField val callbacks: bc.n1_2)

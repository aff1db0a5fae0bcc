// Stand-in for a VK push client SDK event (build's name).
package mf

interface b_2

// Stand-in for a camera state collector's owner (build's name); nothing in this build makes one.
package i2

interface a_2

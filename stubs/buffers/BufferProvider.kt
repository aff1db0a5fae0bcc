// Stand-in for CameraX's BufferProvider (where an audio source writes its input).
package buffers

interface BufferProvider

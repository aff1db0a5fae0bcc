// Stand-in, under the code's name, for the push SDK's notification image downloader (not served):
// its logger.
package app.images

class ImageDownloader(@JvmField val logger: Lazy<Any>)

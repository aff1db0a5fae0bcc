// The name dispatch.ConfigModule gives flutter_contacts' BaseHandler.
package launch

typealias LaunchingHandler = app.camera.tasks.BaseHandler

// The name ContactsHandler gives dispatch.ConfigModule, whose kinds 4, 11 and 18 start its intents.
package camera

typealias Dispatch = dispatch.ConfigModule

package app.registry

/** The compressor plugin's registry of pending work; the plugin only holds it. */
class Registry

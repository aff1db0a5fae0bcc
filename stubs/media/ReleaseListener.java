// Stand-in for Media3's AudioSink release listener (no registry serves it): only the members that dispatch.ConfigModule uses.
package media;

public interface ReleaseListener {}

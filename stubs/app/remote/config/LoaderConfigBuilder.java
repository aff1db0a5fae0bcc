package app.remote.config;

import java.util.ArrayList;

/** Stand-in for the remote-config SDK's builder of a LoaderConfig: the values it copies. */
public final class LoaderConfigBuilder {
    public Object appId;
    public Object httpClient;
    public Object extraParams = new ArrayList<>();
    public Object listener = NoOpListener.instance;
    public Object eventSink;
    public Object loadMode = LoadMode.DEFAULT;
    public Object cacheStore;
    public Object requestHandler;
    public Object dispatcher;
    public int cacheTtl = LoaderConfig.DAY_MINUTES;
}

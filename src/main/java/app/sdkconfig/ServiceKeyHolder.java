/*
 * Wraps the header and request-sender factories in LazyValues; the second group are aliases to the
 * same objects, so either name reaches one shared LazyValue.
 */
package app.sdkconfig;

import lazy.LazyValue;

public abstract class ServiceKeyHolder {
    public static final LazyValue jsonHeaders = new LazyValue(ComponentFactory.jsonHeaders);
    public static final LazyValue requestSender = new LazyValue(ComponentFactory.requestSender);
    public static final LazyValue formHeaders = new LazyValue(ComponentFactory.formHeaders);

    /** The names ComponentFactory reads them under. */
    public static final LazyValue requestHeaders = jsonHeaders;
    public static final LazyValue httpClient = requestSender;
    public static final LazyValue appsHttpClient = formHeaders;
}

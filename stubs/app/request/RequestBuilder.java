package app.request;

import java.util.ArrayList;
import java.util.Map;

/** Stand-in for the remote config SDK's fetch request: the cached status, body and extras it revalidates, its environment and extra parameters. */
public final class RequestBuilder {
    public Object environment;
    public final ArrayList<Object> extraParams = new ArrayList<>();
    public Integer statusCode;
    public String body;
    public Map extras;

    public RequestBuilder() {
    }

    public RequestBuilder(RequestBuilder builder) {
        this.environment = builder.environment;
        this.extraParams.addAll(builder.extraParams);
        this.statusCode = builder.statusCode;
        this.body = builder.body;
        this.extras = builder.extras;
    }
}

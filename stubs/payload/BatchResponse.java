// Stand-in for datatransport's LogResponse: the wait that the collector asks for.
package payload;

import android.util.JsonReader;
import java.io.IOException;
import java.io.Reader;

public final class BatchResponse {
    public final long nextRequestMillis;

    private BatchResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static BatchResponse fromJson(Reader input) throws IOException {
        JsonReader reader = new JsonReader(input);
        // Without nextRequestWaitMillis the wait stays 0 here, whereas datatransport's LogResponse
        // throws an IOException.
        long wait = 0L;
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.nextName().equals("nextRequestWaitMillis")) {
                wait = Long.parseLong(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new BatchResponse(wait);
    }
}

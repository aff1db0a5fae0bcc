// Stand-in for datatransport's CCTDestination: the encodings it takes and the collector's URL,
// which the run sets (no endpoint is built in).
package targets;

import events.EncodingName;
import java.util.Set;

public final class TransportTarget {
    public static final TransportTarget INSTANCE = new TransportTarget();
    public static final Set<EncodingName> ENCODINGS = Set.of(new EncodingName("proto"), new EncodingName("json"));

    public String endpoint;
}

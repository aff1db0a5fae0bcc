// Stand-in for Media3's HlsSampleStreamWrapper: a child period and its track groups once prepared.
package playback;

import common.GroupArray;
import common.Loadable;

public class Period implements Loadable {
    public GroupArray groups;

    public void checkPrepared() {
        if (groups == null) throw new IllegalStateException();
    }
}

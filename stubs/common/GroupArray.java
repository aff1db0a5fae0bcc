// Stand-in for Media3's TrackGroupArray: the track groups of a period, in order.
package common;

import tracks.Group;

public final class GroupArray {
    public final int length;
    private final Group[] groups;

    public GroupArray(Group[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public Group get(int index) {
        return groups[index];
    }
}

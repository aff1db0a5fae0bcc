// Stand-in (library unknown, kept under the code's name): a display corner's position (0 top left,
// 1 top right, 2 bottom right, 3 bottom left), radius and centre, as DisplayCorners reports it.
package screen;

import android.graphics.Point;

public final class RoundedCornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }

    @Override
    public String toString() {
        return "RoundedCornerInfo{position=" + position + ", radius=" + radius + ", center=" + center + "}";
    }
}

/*
 * Reads one rounded corner of a display into a RoundedCornerInfo holding a position code, a radius
 * and a center point. The result is null below API level 31, when the display reports no corner
 * for that position, or when the reported position is outside 0 to 3.
 */
package app.pigeon;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

import screen.RoundedCornerInfo;
import text.MessageFormatter;
import ui.Logger;

public abstract class DisplayCorners {
   public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
      // Display.getRoundedCorner and RoundedCorner exist only from API 31 on.
      if (Build.VERSION.SDK_INT >= 31) {
         RoundedCorner corner = display.getRoundedCorner(position);
         if (corner != null) {
            int cornerPosition = corner.getPosition();
            int mappedPosition;
            // Positions 0 to 3 map to the same number. Any other value, such as 4, fails every
            // check, is logged as invalid and yields null.
            if (cornerPosition != 0) {
               mappedPosition = 1;
               if (cornerPosition != 1) {
                  mappedPosition = 2;
                  if (cornerPosition != 2) {
                     mappedPosition = 3;
                     if (cornerPosition != 3) {
                        Logger.error(MessageFormatter.format(cornerPosition, "Invalid position: "));
                        return null;
                     }
                  }
               }
            } else {
               mappedPosition = 0;
            }

            int radius = corner.getRadius();
            Point center = corner.getCenter();
            return new RoundedCornerInfo(mappedPosition, radius, center);
         }
      }

      return null;
   }
}

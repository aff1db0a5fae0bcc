/*
 * Shadows Android's CookieManager with one RoboCookieManager subclass, made on the first
 * getInstance call and shared by every later call until Robolectric's reset drops it. The subclass
 * keeps a third-party cookie flag for each web view in a weak map. Its removeAllCookies reports to
 * the callback whether any cookie existed before the wipe.
 */
package ru.galteria.app;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's cookie manager: Robolectric's, whose removeAllCookies tells, as Android's does,
 * whether any cookies were removed, and which keeps each web view's third-party cookie setting.
 */
@Implements(CookieManager.class)
public class DeviceCookieManager {
  /**
   * Shared by all callers. It is null until the first getInstance and null again after reset.
   */
  private static CookieManager instance;

  @Implementation
  protected static CookieManager getInstance() {
    if (instance == null) {
      instance = new RoboCookieManager() {
        private final java.util.Map<WebView, Boolean> thirdParty = new java.util.WeakHashMap<>();

        @Override
        public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
          thirdParty.put(webView, accept);
        }

        @Override
        public boolean acceptThirdPartyCookies(WebView webView) {
          // A web view whose flag was never set answers false.
          return thirdParty.getOrDefault(webView, false);
        }

        @Override
        public void removeAllCookies(ValueCallback<Boolean> callback) {
          // Read before the wipe, because hasCookies would always be false afterwards.
          boolean any = hasCookies();
          super.removeAllCookies(null);
          if (callback != null) {
            callback.onReceiveValue(any);
          }
        }
      };
    }
    return instance;
  }

  @Resetter
  public static void reset() {
    instance = null;
  }
}

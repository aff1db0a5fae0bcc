// Stand-in for AppMetrica's billing auto-tracking (AAR only, obfuscated name): a tracked purchase
// is kept and logged (no analytics service here).
package io.appmetrica.analytics.billing.impl;

import android.util.Log;
import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import java.util.ArrayList;
import java.util.List;

public final class j {
  public final List<ProductInfo> tracked = new ArrayList<>();

  public static void a(j tracker, ProductInfo product) {
    tracker.tracked.add(product);
    Log.i("AppMetricaBilling", "purchase " + product.sku + " " + product.priceMicros + " " + product.priceCurrency);
  }
}

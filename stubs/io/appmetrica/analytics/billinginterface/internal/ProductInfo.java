// Stand-in for AppMetrica's billing ProductInfo (AAR only): a purchased product.
package io.appmetrica.analytics.billinginterface.internal;

public final class ProductInfo {
  public final String sku;
  public final long priceMicros;
  public final String priceCurrency;

  public ProductInfo(String sku, long priceMicros, String priceCurrency) {
    this.sku = sku;
    this.priceMicros = priceMicros;
    this.priceCurrency = priceCurrency;
  }
}

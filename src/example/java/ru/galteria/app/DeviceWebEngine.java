package ru.galteria.app;

import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The device's web engine for the start (Robolectric's WebView loads nothing): it fetches a web view's
 * pages over HTTP(S) and calls the view's client as the engine would for each page: requestLoading
 * before the page follows a link, an SSL error for a server certificate that is out of date, names
 * another host or is not signed by the CA that the device trusts (-Dcertificate), a client certificate
 * request when the server asks for one (the engine goes on without one: Dart's answer would come
 * through the ClientCertRequest API that this build lacks), a request error when the page cannot be
 * fetched, an HTTP error for a status from 400 on, and form resubmission when a page that a form
 * POSTed is reloaded.
 */
final class DeviceWebEngine {
  private final WebView view;
  private final X509Certificate trusted;
  /** The form data that the current page was POSTed with, or null. */
  private String form;

  DeviceWebEngine(WebView view, X509Certificate trusted) {
    this.view = view;
    this.trusted = trusted;
  }

  private WebViewClient client() {
    return shadowOf(view).getWebViewClient();
  }

  /** The page follows a link: the client may take the navigation over before the engine loads it. */
  void click(String url) throws Exception {
    if (!client().shouldOverrideUrlLoading(view, request(url, "GET", true))) {
      load(url, null);
    }
  }

  /** The page is reloaded; a page that a form POSTed asks the client whether to send the form again. */
  void reload() throws Exception {
    String url = view.getUrl();
    if (form == null) {
      load(url, null);
      return;
    }
    String sent = form;
    Handler answer = new Handler(Looper.getMainLooper(), message -> {
      if (message.what == 1) {
        try {
          load(url, sent);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
      return true;
    });
    client().onFormResubmission(view, Message.obtain(answer, 0), Message.obtain(answer, 1));
  }

  /** Loads the page, POSTing the form data when there is some. */
  void load(String url, String form) throws Exception {
    view.loadUrl(url);
    this.form = form;
    WebResourceRequest request = request(url, form == null ? "GET" : "POST", false);
    HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
    page.setConnectTimeout(5000);
    page.setReadTimeout(5000);
    ServerCheck check = new ServerCheck(url);
    if (page instanceof HttpsURLConnection) {
      SSLContext tls = SSLContext.getInstance("TLS");
      tls.init(new KeyManager[] {check}, new TrustManager[] {check}, null);
      ((HttpsURLConnection) page).setSSLSocketFactory(tls.getSocketFactory());
      // ServerCheck has checked the host name against the certificate.
      ((HttpsURLConnection) page).setHostnameVerifier((host, session) -> true);
    }
    try {
      if (form != null) {
        page.setDoOutput(true);
        page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        page.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
      }
      System.out.println("   " + request.getMethod() + " " + url + ": HTTP " + page.getResponseCode() + " " + page.getResponseMessage());
      if (check.asked != null) {
        client().onReceivedClientCertRequest(view, check.asked);
      }
      if (page.getResponseCode() >= 400) {
        client().onReceivedHttpError(view, request, new WebResourceResponse(page.getContentType(), page.getContentEncoding(),
            page.getResponseCode(), page.getResponseMessage(), null, page.getErrorStream()));
      }
    } catch (IOException e) {
      System.out.println("   " + request.getMethod() + " " + url + ": " + e);
      if (check.error != null) {
        client().onReceivedSslError(view, new SslErrorHandler(), check.error);
      } else {
        client().onReceivedError(view, request, error(e));
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The engine's error for a page that could not be fetched. */
  static WebResourceError error(IOException failure) {
    int code = failure instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP
        : failure instanceof ConnectException ? WebViewClient.ERROR_CONNECT
        : failure instanceof SocketTimeoutException ? WebViewClient.ERROR_TIMEOUT
        : failure instanceof SSLException ? WebViewClient.ERROR_FAILED_SSL_HANDSHAKE : WebViewClient.ERROR_UNKNOWN;
    return new WebResourceError() {
      @Override public int getErrorCode() { return code; }
      @Override public CharSequence getDescription() { return String.valueOf(failure.getMessage()); }
    };
  }

  /** A request of the web view's main frame. */
  static WebResourceRequest request(String url, String method, boolean gesture) {
    return new WebResourceRequest() {
      @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return gesture; }
      @Override public String getMethod() { return method; }
      @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
  }

  /** The engine's TLS checks: the server's certificate, and the server's request for the client's. */
  private final class ServerCheck implements X509KeyManager, X509TrustManager {
    private final String url;
    SslError error;
    ClientCertRequest asked;

    ServerCheck(String url) {
      this.url = url;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      SslError found = null;
      for (int code : new int[] {validity(chain[0]), OkHostnameVerifier.INSTANCE.verify(android.net.Uri.parse(url).getHost(), chain[0])
          ? -1 : SslError.SSL_IDMISMATCH, signedByTrusted(chain) ? -1 : SslError.SSL_UNTRUSTED}) {
        if (code >= 0 && found == null) {
          found = new SslError(code, chain[0], url);
        } else if (code >= 0) {
          found.addError(code);
        }
      }
      if (found != null) {
        error = found;
        throw new CertificateException("the device does not trust the server's certificate (SSL error " + found.getPrimaryError() + ")");
      }
    }

    private int validity(X509Certificate certificate) {
      try {
        certificate.checkValidity();
        return -1;
      } catch (CertificateExpiredException e) {
        return SslError.SSL_EXPIRED;
      } catch (CertificateNotYetValidException e) {
        return SslError.SSL_NOTYETVALID;
      }
    }

    private boolean signedByTrusted(X509Certificate[] chain) {
      for (X509Certificate certificate : chain) {
        try {
          certificate.verify(trusted.getPublicKey());
          return true;
        } catch (Exception e) {
          // Not signed by the trusted CA (or no CA is trusted).
        }
      }
      return false;
    }

    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
      Set<String> types = new LinkedHashSet<>(asked == null ? Arrays.asList(keyTypes) : Arrays.asList(asked.getKeyTypes()));
      types.addAll(Arrays.asList(keyTypes));
      asked = new ClientCertRequest() {
        @Override public String[] getKeyTypes() { return types.toArray(new String[0]); }
        @Override public Principal[] getPrincipals() { return issuers; }
        @Override public String getHost() { return socket.getInetAddress().getHostAddress(); }
        @Override public int getPort() { return socket.getPort(); }
        // The engine has gone on without a certificate.
        @Override public void proceed(PrivateKey privateKey, X509Certificate[] chain) {}
        @Override public void ignore() {}
        @Override public void cancel() {}
      };
      return null;
    }

    @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { throw new CertificateException("the engine is only a TLS client"); }
    @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    @Override public String[] getClientAliases(String keyType, Principal[] issuers) { return null; }
    @Override public String[] getServerAliases(String keyType, Principal[] issuers) { return null; }
    @Override public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) { return null; }
    @Override public X509Certificate[] getCertificateChain(String alias) { return null; }
    @Override public PrivateKey getPrivateKey(String alias) { return null; }
  }
}

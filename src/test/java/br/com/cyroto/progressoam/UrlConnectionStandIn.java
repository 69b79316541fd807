/*
 * Wraps the JDK's https connection and forwards every call to it. The exception is chunked
 * streaming mode, which it only records and then applies when the output stream is requested. A
 * request that never writes a body therefore never goes out chunked. install registers, once for
 * the whole JVM, a handler factory for https. Through it, each opened connection is the JDK's own
 * connection wrapped in a new instance. The request method, headers, timeouts and TLS settings all
 * live on the inner connection.
 */
package br.com.cyroto.progressoam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * The device's https URLConnection, which Robolectric leaves to the JDK's: as Android's, it sends a
 * body in chunks only when one is written. Asked for chunks (the Facebook SDK asks so for every
 * Graph request), the JDK's connection tries to send a body even for a GET, and fails.
 */
final class UrlConnectionStandIn extends HttpsURLConnection {
    /**
     * Made before the factory is installed, so it carries the JDK's default https handler; null
     * also marks that install has not run.
     */
    private static URL jdkHttps;

    /**
     * The connection that does all the work; the wrapper's own inherited fields are never set, so
     * every getter reads from here.
     */
    private final HttpsURLConnection jdk;
    /**
     * -1 means chunked mode was not asked for; any value of 0 or more is kept as given.
     */
    private int chunkLength = -1;

    private UrlConnectionStandIn(URL url, HttpsURLConnection jdk) {
        super(url);
        this.jdk = jdk;
    }

    /** Makes it the JVM's https connection (once; the JDK's does the work). */
    static synchronized void install() {
        // URL.setURLStreamHandlerFactory may be set only once per JVM, and a second call throws an
        // Error, so the null check turns later calls into no-ops; synchronized keeps two callers
        // from both passing it.
        if (jdkHttps == null) {
            try {
                // A URL made with this one as context keeps the JDK's https handler.
                jdkHttps = new URL("https://127.0.0.1/");
            } catch (IOException e) {
                // The literal address is well formed, so this is not expected; a failure surfaces
                // unchecked.
                throw new IllegalStateException(e);
            }
            // Returning null for other protocols leaves them to Java's default handlers; only
            // https is wrapped.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // A URL built on a context with the same protocol takes the context's handler,
                    // so this opens the JDK's connection rather than calling this factory again.
                    return new UrlConnectionStandIn(url, (HttpsURLConnection) new URL(jdkHttps, url.toString()).openConnection());
                }
            });
        }
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        // Nothing is passed on yet; the JDK's connection would try to send a body as soon as it is
        // in chunked mode.
        this.chunkLength = chunkLength;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Chunked mode reaches the JDK's connection only here, when the caller is about to write a
        // body.
        if (chunkLength >= 0) {
            jdk.setChunkedStreamingMode(chunkLength);
        }
        return jdk.getOutputStream();
    }

    /**
     * From here every override forwards one-to-one, so settings made before connect land on the
     * connection that really connects.
     */
    @Override public void connect() throws IOException { jdk.connect(); }
    @Override public void disconnect() { jdk.disconnect(); }
    @Override public boolean usingProxy() { return jdk.usingProxy(); }
    @Override public InputStream getInputStream() throws IOException { return jdk.getInputStream(); }
    @Override public InputStream getErrorStream() { return jdk.getErrorStream(); }
    @Override public int getResponseCode() throws IOException { return jdk.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return jdk.getResponseMessage(); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { jdk.setRequestMethod(method); }
    @Override public String getRequestMethod() { return jdk.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { jdk.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { jdk.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return jdk.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return jdk.getRequestProperties(); }
    @Override public void setFixedLengthStreamingMode(int length) { jdk.setFixedLengthStreamingMode(length); }
    @Override public void setFixedLengthStreamingMode(long length) { jdk.setFixedLengthStreamingMode(length); }
    @Override public void setInstanceFollowRedirects(boolean follow) { jdk.setInstanceFollowRedirects(follow); }
    @Override public boolean getInstanceFollowRedirects() { return jdk.getInstanceFollowRedirects(); }
    @Override public void setDoInput(boolean doInput) { jdk.setDoInput(doInput); }
    @Override public boolean getDoInput() { return jdk.getDoInput(); }
    @Override public void setDoOutput(boolean doOutput) { jdk.setDoOutput(doOutput); }
    @Override public boolean getDoOutput() { return jdk.getDoOutput(); }
    @Override public void setUseCaches(boolean useCaches) { jdk.setUseCaches(useCaches); }
    @Override public boolean getUseCaches() { return jdk.getUseCaches(); }
    @Override public void setConnectTimeout(int timeout) { jdk.setConnectTimeout(timeout); }
    @Override public int getConnectTimeout() { return jdk.getConnectTimeout(); }
    @Override public void setReadTimeout(int timeout) { jdk.setReadTimeout(timeout); }
    @Override public int getReadTimeout() { return jdk.getReadTimeout(); }
    @Override public String getHeaderField(String name) { return jdk.getHeaderField(name); }
    @Override public String getHeaderField(int n) { return jdk.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return jdk.getHeaderFieldKey(n); }
    @Override public Map<String, List<String>> getHeaderFields() { return jdk.getHeaderFields(); }
    @Override public String getContentType() { return jdk.getContentType(); }
    @Override public String getContentEncoding() { return jdk.getContentEncoding(); }
    @Override public int getContentLength() { return jdk.getContentLength(); }
    @Override public long getContentLengthLong() { return jdk.getContentLengthLong(); }
    /**
     * The TLS details come from the inner connection's handshake, so they are only available after
     * it has connected.
     */
    @Override public String getCipherSuite() { return jdk.getCipherSuite(); }
    @Override public Certificate[] getLocalCertificates() { return jdk.getLocalCertificates(); }
    @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return jdk.getServerCertificates(); }
    /**
     * The verifier and socket factory set here govern the inner connection's handshake.
     */
    @Override public void setHostnameVerifier(HostnameVerifier verifier) { jdk.setHostnameVerifier(verifier); }
    @Override public HostnameVerifier getHostnameVerifier() { return jdk.getHostnameVerifier(); }
    @Override public void setSSLSocketFactory(SSLSocketFactory factory) { jdk.setSSLSocketFactory(factory); }
    @Override public SSLSocketFactory getSSLSocketFactory() { return jdk.getSSLSocketFactory(); }
}

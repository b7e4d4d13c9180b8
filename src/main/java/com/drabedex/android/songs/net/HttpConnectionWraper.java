/*
 * Fetches one URL over HTTP and returns the body as text, a Bitmap or raw bytes. getContent,
 * getPicture and getByte each open a fresh connection through getConnection and read only on HTTP
 * 200. They then close the stream and disconnect in finally, and any failure yields null.
 * getConnection uses the system proxy when one is configured and Wi-Fi is off. getPicture2 uses
 * Apache HttpClient instead, and the static getHtmlCodes fetches through a fixed gateway using an
 * X-Online-Host header.
 */
package com.drabedex.android.songs.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * PackageName : com.drabedex.android.songs.net
 * ClassName ：HttpConnectionWraper
 */
public class HttpConnectionWraper {
    /**
     * Needed for the proxy host and port lookup and for the Wi-Fi check; it stays null with the
     * no-argument constructor.
     */
    private Context mContext;

    /**
     * Leaves url null, so getConnection returns null and the instance fetch methods end with null.
     */
    public HttpConnectionWraper() {
    }

    public HttpConnectionWraper(Context context, String url) {
        this.url = url;
        this.mContext = context;
    }

    /**
     * Target of every instance fetch; only the two-argument constructor sets it.
     */
    private String url;
    /**
     * Thirty seconds in milliseconds, applied only as the connect timeout; no read timeout is set
     * here.
     */
    private static final int TIME_OUT = 30 * 1000;

    /**
     * check is wap
     *
     * @return
     */
    private boolean isWap() {

        // Android reports null here when no proxy is configured, and that case is treated as a
        // direct connection.
        String proxyHost = Proxy.getDefaultHost();

        //proxyHost如果为空，则表示非wap网络
        return (proxyHost != null);
    }

    /**
     * HttpURLConnection wrapper instance
     *
     * @return
     */

    public HttpURLConnection getConnection() {
        HttpURLConnection connection = null;
        URL u = null;


        try {
            // A null or empty url gives no connection at all.
            if (url == null || "".equals(url))
                return null;
            u = new URL(url);
            // The proxy is used only when a default proxy exists and Wi-Fi is off; on Wi-Fi the
            // request goes direct even if a proxy is set.
            if (this.isWap() && !NetworkHttpManager.isWiFiActive(this.mContext)) {
                InetSocketAddress socketAddress = new InetSocketAddress(Proxy.getHost(this.mContext), Proxy.getPort(this.mContext));
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, socketAddress);
                connection = (HttpURLConnection) u.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) u.openConnection();
                Log.d("URL:", url);
            }
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIME_OUT);
        } catch (Exception e) {
            // Malformed URLs and proxy lookup errors land here and become a null return.
            Log.e(this.getClass().getName(), "getConnection error:", e);
            connection = null;
        }
        return connection;
    }

    /**
     * read content from response
     *
     * @return
     */
    public String getContent() {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            connection = this.getConnection();
            // If getConnection returned null, this call throws and the catch turns it into a null
            // result; non-200 codes also fall through to null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return new String(readAll(is), "UTF-8");
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.getMessage());
        } finally {
            // Runs on success, early return and failure alike, so the stream and connection are
            // released on every path.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //if close failed, do nothing
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    /**
     * read Picture from response
     *
     * @return
     */
    public Bitmap getPicture() {
        InputStream is = null;
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = this.getConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(connection.getInputStream(), 1024);
                // decodeStream returns null when the bytes are not a decodable image, so callers
                // see null both for that and for a network failure.
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //if close failed, do nothing
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }

    /**
     * read Picture from response ,另外一种方法
     *
     * @return
     */
    public Bitmap getPicture2() {
        Bitmap bitmap = null;
        InputStream inStream = null;
        try {

            // Unlike the other fetches, this path ignores the proxy settings and does not check
            // the status code before decoding.
            URL imageUrl = new URL(this.url);
            HttpGet httpRequest = null;

            try {
                // If the URL cannot become a URI, the error is printed and httpRequest stays null.
                httpRequest = new HttpGet(imageUrl.toURI());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(httpRequest);
            HttpEntity entity = response.getEntity();
            // Reads the whole entity into memory first, so decoding works from a complete copy.
            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
            InputStream instream = bufHttpEntity.getContent();
            // 将网络流转换成Bitmap位图对象
            bitmap = BitmapFactory.decodeStream(instream);
            httpclient.getConnectionManager().shutdown();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return bitmap;
    }

    /**
     * read byte array from response
     *
     * @return
     */
    public byte[] getByte() {
        InputStream is = null;
        HttpURLConnection connection = null;

        try {
            connection = this.getConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                return readAll(is);
            }
        } catch (Exception e) {
            // any failure yields null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //if close failed, do nothing
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    /**
     * Reads the stream to its end: available() counts only what has arrived so far.
     */
    private static byte[] readAll(InputStream is) throws IOException {
        // Example: a 2500-byte body may come back as reads of 1024, 1024 and 452 bytes before read
        // returns -1; only length bytes of each read are copied, since a read can fill less than
        // the buffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    public static String getHtmlCodes(String httpUrl) {
        String htmlCode = "", url = httpUrl;


        try {
            String pUrl = "http://10.0.0.200";
            url = url.replace("http://", "");
            pUrl += url.substring(url.indexOf("/"));
            String host = url.substring(0, url.indexOf("/"));
            URL mURL = new URL(pUrl);
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            // The gateway takes the target host from this header.
            conn.setRequestProperty("X-Online-Host", host);
            conn.setDoInput(true);
            conn.connect();

            InputStream in = conn.getInputStream();
            // getInputStream above throws for error statuses, so reaching this log means a
            // readable body was returned.
            Log.d(HttpConnectionWraper.class.getName(), "responseCode:" + conn.getResponseCode());
            // The body is decoded as gb2312 whatever the response headers say.
            Reader reader = new InputStreamReader(in, "gb2312");
            char[] buffer = new char[512];
            int length, sep = 0;

            while ((length = reader.read(buffer, 0, 512)) != -1) {
                sep += length;
                if (sep > 200 * 1024)
                    sep = 200 * 1024;
                // The reader decodes gb2312 across chunks, so a character split between two reads
                // stays whole.
                htmlCode += new String(buffer, 0, length);
            }
            in.close();
            conn.disconnect();
            System.gc();

        } catch (Exception e) {
            Log.e("getHtmlCode", e.getMessage());
        }


        return htmlCode;
    }

    /**
     * create default http client
     *
     * @return
     */
    public DefaultHttpClient getDefaultHttpClient() {
        // Unlike getConnection, this sets the proxy whenever one is configured, even on Wi-Fi.
        DefaultHttpClient hc = new DefaultHttpClient();
        if (this.isWap()) {
            HttpHost proxy = new HttpHost(Proxy.getHost(mContext), Proxy.getPort(mContext));
            hc.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        return hc;
    }

}

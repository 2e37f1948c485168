/*
 * Fetches a URL with a plain HTTP GET and returns the response body as text. getHtml opens the
 * connection and passes its stream to readInputStream, which drains it into a byte array.
 */
package com.zenvetia.diibear.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * aim：
 *      get html source code by url
 */
public class HtmlUtils {

    /**
     * get html
     * @param urlStr url
     * @return html code
     * @throws Exception
     */
    public static String getHtml(String urlStr) throws Exception
    {
        URL url=new URL(urlStr);
        HttpURLConnection conn= (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Connecting and reading each time out after 5,000 ms, so a stalled server ends in an
        // exception thrown to the caller instead of blocking forever.
        conn.setConnectTimeout(5*1000);
        conn.setReadTimeout(5*1000);
        InputStream inputStream=conn.getInputStream();
        byte[] bt= HtmlUtils.readInputStream(inputStream);
        // The body is always decoded as UTF-8, whatever charset the response declares.
        String html=new String(bt,"utf-8");
        return html;
    }

    public static byte[]  readInputStream(InputStream instream) throws Exception
    {
        ByteArrayOutputStream outstream=new ByteArrayOutputStream();
        byte[] buffer=new byte[1024];
        int len=0;
        // read returns -1 only at end of stream. Each pass copies just len bytes, so a short final
        // read adds no stale bytes from the buffer.
        while( (len=instream.read(buffer))!=-1)
        {
            outstream.write(buffer,0,len);
        }
        // This closes the caller's stream, so the caller must not reuse it afterwards.
        instream.close();
        return outstream.toByteArray();
    }

}

/*
 * Sends HTTP and HTTPS requests over HttpURLConnection for the inherited request interface. Three
 * entry points funnel into one private request method: a plain request, one that writes a body,
 * and one that streams the response into a file. Each call records the URL, the answer header and
 * code, or the failure in a pblm.pgla session object. The result is a two-element Object array
 * holding the status code as a string and, for in-memory reads, the response bytes.
 */
package ms.bz.bd.c.Pgl;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class pblp extends pblo {

    /**
     * Built on the first HTTPS request made through this instance and reused for its later HTTPS
     * connections.
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * 请求任务
     */
    private Object[] request(String url, byte[] body, String headerArg, String headerValue, String savePath, boolean withBody) {
        // 结果码
        int resultCode = -1;
        // 结果数据
        byte[] resultData = null;

        // One session object per call collects the visited URL, the answer and any failure for
        // this request alone.
        pblm.pgla session = new pblm.pgla();

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        OutputStream innerStream = null;

        try {
            connection = (HttpURLConnection) new URL(url).openConnection();

            if (connection instanceof HttpsURLConnection) {
                if (sslSocketFactory == null) {
                    synchronized (pblp.class) {
                        if (sslSocketFactory == null) {
                            // The second null check inside the class lock stops two threads that
                            // both saw null from each building a factory; null key managers, trust
                            // managers and random source make SSLContext use the installed
                            // defaults.
                            SSLContext sslCon = SSLContext.getInstance((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                            sslCon.init(null, null, null);
                            sslSocketFactory = sslCon.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }

            // 构建请求
            connection.setConnectTimeout(10000);
            // Reads wait up to 5 s, half the 10 s allowed for connecting; a timeout throws and
            // ends in the catch block with code -1.
            connection.setReadTimeout(5000);

            // Four fixed request headers, with names and values supplied by pblk.a, are set on
            // every request.
            connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}),
                    (String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}),
                    (String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}),
                    (String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}),
                    (String) pblk.a(16777217, 0, 0L, "", new byte[]{}));

            // headerArg is added only when it holds non-blank text, after being formatted into a
            // template from pblk.a; headerValue is likewise added only when it is not blank.
            if (null != headerArg && headerArg.trim().length() > 0) {
                connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}),
                        String.format((String) pblk.a(16777217, 0, 0L, "", new byte[]{}), headerArg));
            }
            if (null != headerValue && headerValue.trim().length() > 0) {
                connection.setRequestProperty((String) pblk.a(16777217, 0, 0L, "", new byte[]{}), headerValue);
            }

            // 记录访问
            session.recordUrl(url);

            // 发送请求体
            if (withBody) {
                // Only body requests set a method and enable output, so the other two entry points
                // keep HttpURLConnection's default GET; a null body makes write throw, which the
                // catch turns into code -1.
                connection.setRequestMethod((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                connection.setDoOutput(true);

                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(body);
                outputStream.flush();
            }

            // 结果码
            resultCode = connection.getResponseCode();
            // getResponseCode sends the request if it has not gone out yet, and the code is
            // recorded with a response header before any body is read.
            session.recordAnswer(connection.getHeaderField((String) pblk.a(16777217, 0, 0L, "", new byte[]{})), resultCode);

            // 读取反馈
            if (resultCode == 200) {
                // Only code 200 leads to reading the body; any other code returns with null data.
                inputStream = new BufferedInputStream(connection.getInputStream());

                // 分配存储器
                if (savePath != null) {
                    // With a save path the bytes go to the file and resultData stays null; without
                    // one they collect in memory and become slot 1 of the result.
                    innerStream = new FileOutputStream(savePath);
                } else {
                    innerStream = new ByteArrayOutputStream();
                }

                // 读取数据
                byte[] buffer = new byte[256];
                int dataLength;

                // Copies the response in 256-byte chunks.
                while ((dataLength = inputStream.read(buffer)) > 0) {
                    innerStream.write(buffer, 0, dataLength);
                }
                innerStream.flush();

                if (innerStream instanceof ByteArrayOutputStream) {
                    resultData = ((ByteArrayOutputStream) innerStream).toByteArray();
                }
                // The stream is closed here and again in finally, which is harmless for both the
                // file and the in-memory stream.
                innerStream.close();
            }

        } catch (Exception e) {
            // Any exception, including a failed file open or body write, discards partial data;
            // the code seen before the failure goes into the failure record, and only then is it
            // reset so the caller sees -1.
            resultData = null;

            pblk.a(16777217, 0, 0L, "", new byte[]{});
            session.recordFailure(null != connection
                    ? connection.getHeaderField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))
                    : null, resultCode);
            resultCode = -1;

        } finally {
            // Streams are closed through the inherited at helper, and any of them may still be
            // null when the request failed early.
            at(inputStream);
            at(outputStream);
            at(innerStream);

            if (null != connection) {
                try {
                    // Disconnect errors are caught here so they never replace the result already
                    // built.
                    connection.disconnect();
                } catch (Exception e) {
                    pblk.a(16777217, 0, 0L, "", new byte[]{});
                }
            }
        }

        // Slot 0 always carries the code as a string, "-1" when no answer was received or the
        // request failed, and slot 1 carries the bytes or null.
        return new Object[]{String.valueOf(resultCode), resultData};
    }

    /**
     * 不带请求体的请求
     */
    @Override
    public Object[] at(String url, String headerArg, String headerValue) {
        // No body, no save path, and the default method.
        return request(url, null, headerArg, headerValue, null, false);
    }

    /**
     * 带请求体的请求
     */
    @Override
    public Object[] at(String url, byte[] body, String headerArg, String headerValue) {
        // Writes the given body and sets both optional headers, then takes the same path as the
        // other requests.
        pblk.a(16777217, 0, 0L, "", new byte[]{});
        return request(url, body, headerArg, headerValue, null, true);
    }

    /**
     * 下载到文件
     */
    @Override
    public Object[] dd(String url, String savePath, String headerValue) {
        // headerArg is passed as null, so only headerValue is added; the bytes go to savePath and
        // slot 1 of the result stays null.
        return request(url, null, null, headerValue, savePath, false);
    }
}

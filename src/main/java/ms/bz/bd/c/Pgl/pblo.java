package ms.bz.bd.c.Pgl;

import java.io.Closeable;

/**
 * The HTTP helper's calls.
 */
public abstract class pblo {

    /** A request without a body: {status code, body bytes or null}. */
    public abstract Object[] at(String url, String headerArg, String headerValue);

    /** A request with a body: {status code, body bytes or null}. */
    public abstract Object[] at(String url, byte[] body, String headerArg, String headerValue);

    /** A download to savePath: {status code, null}. */
    public abstract Object[] dd(String url, String savePath, String headerValue);

    /** Closes quietly. */
    protected static void at(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}

/*
 * Tests pblp's request and download calls against a server thread on the loopback address. Each
 * serve call opens a new socket on a free port, reads each request up to its blank line, and
 * answers with the given status, a framing header and the fixed body before closing the
 * connection. Results are {status as a string, body bytes or null}; "-1" stands for a failed
 * connection or a body that breaks off.
 */
package ms.bz.bd.c.Pgl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** pblp against a small server on 127.0.0.1 that answers every request with one status and body. */
public class PblpTest {

    /**
     * Eight bytes in UTF-8, so the default framing declares Content-Length 8.
     */
    private static final byte[] BODY = "sdk-body".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ServerSocket server;

    private String serve(String status) throws Exception {
        return serve(status, "Content-Length: " + BODY.length);
    }

    private String serve(String status, String framing) throws Exception {
        ServerSocket listening = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        // Kept in the field so tearDown can close it; closing makes accept throw, and the loop
        // then ends because isClosed is true.
        server = listening;
        Thread thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try (Socket socket = listening.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    String line;
                    // Only the header lines are consumed; any request body is left unread.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        // the request is read up to its blank line
                    }
                    OutputStream out = socket.getOutputStream();
                    // ISO_8859_1 writes each character as one byte. Connection: close tells the
                    // client that the body ends when the socket closes.
                    out.write(("HTTP/1.1 " + status + "\r\n" + framing
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(BODY);
                    out.flush();
                } catch (Exception ignored) {
                    // closed by the test
                }
            }
        });
        // Daemon, so an accept still blocked at the end cannot keep the JVM running.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/sdk";
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
    }

    @Test
    public void requestAnswersStatusAndBody() throws Exception {
        Object[] result = new pblp().at(serve("200 OK"), "arg", "value");
        assertEquals("200", result[0]);
        assertArrayEquals(BODY, (byte[]) result[1]);
        // serve overwrites the server field, so the first server is closed here; tearDown then
        // closes only the second.
        server.close();

        Object[] missing = new pblp().at(serve("404 Not Found"), null, null);
        assertEquals("404", missing[0]);
        // A 404 answer gives a null body even though the server sent one.
        assertNull(missing[1]);
    }

    @Test
    public void downloadWritesTheBodyToTheFile() throws Exception {
        File file = new File(folder.getRoot(), "download.bin");
        Object[] result = new pblp().dd(serve("200 OK"), file.getPath(), "value");
        assertEquals("200", result[0]);
        // The file must contain exactly the served body.
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void bodyBrokenOffAfter200AnswersMinusOne() throws Exception {
        // The body is sent raw while the header declares chunked framing, so reading the body
        // fails after the 200 status line. Both calls must then report "-1".
        String url = serve("200 OK", "Transfer-Encoding: chunked");
        assertArrayEquals(new Object[]{"-1", null}, new pblp().at(url, null, null));
        assertEquals("-1", new pblp().dd(url, new File(folder.getRoot(), "cut.bin").getPath(), null)[0]);
    }

    @Test
    public void nothingListeningAnswersMinusOne() throws Exception {
        // The port is bound and released at once, so nothing is listening on it and the connection
        // is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        Object[] result = new pblp().at("http://127.0.0.1:" + port + "/sdk", null, null);
        assertArrayEquals(new Object[]{"-1", null}, result);
    }
}

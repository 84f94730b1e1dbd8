// Stand-in for the update server that the plug-in's SpigotUpdater asks (http://updates.example:8081/?pv=..., the host
// name pointed at this machine by stubs/hosts): it answers every query with the version it was started with, as one
// line, and prints each query it gets. It reads the request line as sent, quotes and all.
// Start: java -cp stubs/target/standin-server-1.0.jar standin.UpdateServer VERSION
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class UpdateServer implements Closeable
{
    private final ServerSocket socket = new ServerSocket();
    private final String version;
    private final PrintStream out;

    /** Listens on port 8081 of this machine and answers version until closed. */
    public UpdateServer(String version, PrintStream out) throws IOException
    {
        this.version = version;
        this.out = out;
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8081));
        new Thread(this::serve).start();
    }

    public static void main(String[] args) throws IOException
    {
        new UpdateServer(args[0], System.out);
        System.out.println("Update server stand-in answering " + args[0] + " on port 8081");
    }

    private void serve()
    {
        while (!socket.isClosed())
        {
            try (Socket client = socket.accept())
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), ISO_8859_1));
                String target = in.readLine().split(" ")[1];
                out.println("query: " + target.substring(target.indexOf('?') + 1));
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine())
                {
                    // the headers are read so that closing the connection doesn't reset it
                }
                byte[] body = (version + "\n").getBytes(UTF_8);
                OutputStream response = client.getOutputStream();
                response.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
                response.write(body);
            }
            catch (IOException e)
            {
                if (!socket.isClosed())
                {
                    out.println("Error: " + e);
                }
            }
        }
    }

    @Override
    public void close() throws IOException { socket.close(); }
}

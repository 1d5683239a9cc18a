/*
 * Sends one request per execute call, either over HTTP with a shared OkHttpClient or as an SSDP
 * search. Subclasses supply the path and the method. Only "POST" gets a body, and any method other
 * than "POST" or "DISCOVERY" goes out as OkHttp's default GET.
 */
package app.http;

import java.io.IOException;
import java.net.InetSocketAddress;

import discovery.Ssdp;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A Roku control request: the device's connection URL joined with the subclass's path, sent with
 * its method. Method "DISCOVERY" is an SSDP search sent to the connection URL ("host:port").
 */
public abstract class BaseRequest {
    /**
     * One client for all requests, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    protected final String connectionUrl;

    public BaseRequest(String connectionUrl) {
        this.connectionUrl = connectionUrl;
    }

    public abstract String getPath();

    public abstract String getMethod();

    /** Sends the request; returns the response body, or for a discovery the LOCATION of the first
     *  device that answers (null when none does). */
    public byte[] execute() throws IOException {
        if ("DISCOVERY".equals(getMethod())) {
            String[] location = new String[1];
            // The last colon splits host from port: "tv:8060" gives host "tv" and port 8060. A
            // string without a colon makes substring(0, -1) throw.
            int colon = connectionUrl.lastIndexOf(':');
            new Ssdp().search(new InetSocketAddress(connectionUrl.substring(0, colon), Integer.parseInt(connectionUrl.substring(colon + 1))),
                    "roku:ecp", 5000, (headers, from) -> {
                        location[0] = headers.get("LOCATION");
                        return location[0] == null; // listen on until an answer names its location
                    });
            // The header value is turned into bytes with the platform default charset. null means
            // no device answered with a LOCATION before the search ended.
            return location[0] == null ? null : location[0].getBytes();
        }
        Request.Builder builder = new Request.Builder().url(connectionUrl + getPath());
        // Gets an empty body, because OkHttp needs a body for a POST.
        if ("POST".equals(getMethod())) builder.post(RequestBody.create(new byte[0]));
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(builder.build()).execute()) {
            // A response outside 2xx becomes an IOException naming the method, path and status
            // code, e.g. "POST /keypress/Home: 404".
            if (!response.isSuccessful()) throw new IOException(getMethod() + " " + getPath() + ": " + response.code());
            return response.body().bytes();
        }
    }
}

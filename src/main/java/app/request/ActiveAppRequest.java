/*
 * Supplies BaseRequest with the path /query/active-app and method GET for the given connection
 * URL.
 */
package app.request;

import app.http.BaseRequest;

public class ActiveAppRequest extends BaseRequest {

    public ActiveAppRequest(String connectionUrl) {
        super(connectionUrl);
    }

    @Override
    public String getPath() {
        return "/query/active-app";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}

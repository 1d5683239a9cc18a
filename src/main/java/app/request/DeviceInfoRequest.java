/*
 * Supplies BaseRequest with the path /query/device-info and method GET for the given connection
 * URL.
 */
package app.request;

import app.http.BaseRequest;

public class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(String connectionUrl) {
        super(connectionUrl);
    }

    @Override
    public String getPath() {
        return "/query/device-info";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}

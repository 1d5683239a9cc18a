/*
 * Targets the discovery URL itself, with an empty path and DISCOVERY as the method name.
 */
package app.request;

import app.http.BaseRequest;

public class DiscoveryRequest extends BaseRequest {
    public DiscoveryRequest(String discoveryUrl) {
        super(discoveryUrl);
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String getMethod() {
        return "DISCOVERY";
    }
}

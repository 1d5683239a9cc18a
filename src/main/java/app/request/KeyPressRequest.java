/*
 * Uses POST on a path that appends the key after /keypress/ as given; for example, Home gives
 * /keypress/Home.
 */
package app.request;

import app.http.BaseRequest;

public class KeyPressRequest extends BaseRequest {
    private String key;

    public KeyPressRequest(String connectionUrl, String key) {
        super(connectionUrl);
        this.key = key;
    }

    @Override
    public String getPath() {
        return "/keypress/" + key;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}

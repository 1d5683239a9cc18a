/*
 * Uses GET on a path that appends iconName unencoded after /query/icon/; for example, tv gives
 * /query/icon/tv.
 */
package app.request;

import app.http.BaseRequest;

public class IconRequest extends BaseRequest {
    private String iconName;

    public IconRequest(String connectionUrl, String iconName) {
        super(connectionUrl);
        this.iconName = iconName;
    }

    @Override
    public String getPath() {
        return "/query/icon/" + iconName;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}

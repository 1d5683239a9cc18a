// Stands for the themes server: HTTP on 127.0.0.1 serving the theme list and each theme's images
// (plain one-colour PNGs made here: the screen background, the key groups' backgrounds and the keys each in
// their own shade of the theme, so keys show). start() points the app at it through tvremote.themes.host/port.
package media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ThemesServer {
    private static final String ROOT = "/MD_Tv_Remote_Themes/";
    /** Folder and colours of each theme served: screen background (and preview), key groups' backgrounds, keys. */
    public static final String[][] THEMES = {{"ocean", "#0D47A1", "#021330", "#1E88E5"},
            {"forest", "#1B5E20", "#07240A", "#43A047"}};
    private static final List<String> GROUPS = List.of("dpad_background", "dpad_background_smart",
            "ch_updown_background", "vol_updown_back", "pad_bg_stv", "internet_bg");

    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ThemesServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("tvremote.themes.host", "127.0.0.1");
        System.setProperty("tvremote.themes.port", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("tvremote.themes.host");
        System.clearProperty("tvremote.themes.port");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = null;
        String type = "image/png";
        if (path.equals(ROOT + "themes.json")) {
            StringBuilder json = new StringBuilder("{\"themes\":[");
            for (String[] theme : THEMES) {
                String name = Character.toUpperCase(theme[0].charAt(0)) + theme[0].substring(1);
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"theme_name\":\"").append(name).append("\",\"theme_folder\":\"").append(theme[0])
                        .append("\",\"thumbnail\":\"").append(theme[0]).append("/preview.png\"}");
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else {
            for (String[] theme : THEMES) {
                if (path.startsWith(ROOT + theme[0] + "/") && path.endsWith(".png")) {
                    String file = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                    body = png(Color.decode(theme[file.equals("theme_bg_iv") || file.equals("preview") ? 1
                            : GROUPS.contains(file) ? 2 : 3]));
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

package smart;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Stands for a Roku (host side): its HTTP control API answered from the fields below; keypresses recorded. */
public class FakeRoku extends FakeTv {
    public volatile String deviceName = "Living room";
    public volatile String activeAppId = "12";
    public volatile String activeAppName = "Channel one";

    public FakeRoku() throws IOException {
        super("roku", "roku:ecp");
    }

    @Override
    protected String searchAnswerHeaders() {
        return "LOCATION: " + url() + "/\r\nSERVER: Roku/9.0 UPnP/1.0\r\n";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String call = request.getMethod() + " " + request.getPath();
        if (call.equals("GET /query/device-info")) {
            // The device info holds only a name and a fixed model, where a real Roku lists many
            // more fields.
            return xml("<device-info><user-device-name>" + deviceName + "</user-device-name><model-name>Fake</model-name></device-info>");
        }
        if (call.equals("GET /query/active-app")) {
            return xml("<active-app><app id=\"" + activeAppId + "\" type=\"appl\" version=\"1.0\">" + activeAppName + "</app></active-app>");
        }
        if (call.equals("GET /query/icon/" + activeAppId)) {
            BufferedImage icon = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            icon.setRGB(0, 0, new Color(activeAppId.hashCode()).getRGB());
            Buffer png = new Buffer();
            try {
                ImageIO.write(icon, "png", png.outputStream());
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
        }
        if (call.startsWith("POST /keypress/")) {
            received.add(call.substring("POST /keypress/".length()));
            return new MockResponse();
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse xml(String body) {
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=\"utf-8\"").setBody("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" + body);
    }
}

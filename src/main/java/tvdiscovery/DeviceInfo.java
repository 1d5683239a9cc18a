package tvdiscovery;

/** The TV's own description, from its device-info endpoint. */
public class DeviceInfo {
    private final String ip;
    private final String modelName;

    public DeviceInfo(String ip, String modelName) {
        this.ip = ip;
        this.modelName = modelName;
    }

    public String getIp() {
        return ip;
    }

    public String getModelName() {
        return modelName;
    }
}

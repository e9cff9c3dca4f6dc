package com.velroto.analytics.modle;

/**
 * A UserLog as read back from the analytic table, with the fields filled in at insert time.
 */
public class ExpandUserLog extends UserLog {
    private float lat;
    private float lng;
    private String source;
    private String uid;
    private long time;
    private String ip;
    private String network;

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Takes the stored short code as read back from the table.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetwork(String network) {
        this.network = network;
    }
}

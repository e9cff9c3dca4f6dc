package com.velroto.superyellowpage.ad;

/**
 * What an ad page asks to open: the target app's package, the intent action, data and type.
 */
public class AdLaunchData {

    private String packageName;
    private String action;
    private String data;
    private String type;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

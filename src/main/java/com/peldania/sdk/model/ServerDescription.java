/*
 * Holds what the server reports about its host: a presence flag, host and application names, and
 * three four-byte arrays that it can render as dotted strings. The three string methods share one
 * pattern: each byte is masked to an unsigned value and joined with dots, with a fixed fallback
 * when the array is unusable.
 */
package com.peldania.sdk.model;

/**
 * 服务器描述
 */
public class ServerDescription {
    // 控制台是否连接到本地计算机
    private boolean hostPresent;
    // 控制台运行的计算机名称
    private String hostComputerName;
    // 控制台运行计算机的IP地址
    private byte[] hostComputerAddress = new byte[4];
    // 控制台应用程序名称
    private String hostApp;
    // 应用程序版本号（4个字节）
    private byte[] hostAppVersion = new byte[4];
    // SDK版本号（4个字节）
    private byte[] peldaniaSDKVersion = new byte[4];

    public boolean isHostPresent() {
        return hostPresent;
    }

    public void setHostPresent(boolean hostPresent) {
        this.hostPresent = hostPresent;
    }

    public String getHostComputerName() {
        return hostComputerName;
    }

    public void setHostComputerName(String hostComputerName) {
        this.hostComputerName = hostComputerName;
    }

    public byte[] getHostComputerAddress() {
        return hostComputerAddress;
    }

    /**
     * Stores any array as given; a length other than 4 is accepted here and only shows up later as
     * the fallback string.
     */
    public void setHostComputerAddress(byte[] hostComputerAddress) {
        this.hostComputerAddress = hostComputerAddress;
    }

    public String getHostApp() {
        return hostApp;
    }

    public void setHostApp(String hostApp) {
        this.hostApp = hostApp;
    }

    public byte[] getHostAppVersion() {
        return hostAppVersion;
    }

    public void setHostAppVersion(byte[] hostAppVersion) {
        this.hostAppVersion = hostAppVersion;
    }

    public byte[] getPeldaniaSDKVersion() {
        return peldaniaSDKVersion;
    }

    public void setPeldaniaSDKVersion(byte[] peldaniaSDKVersion) {
        this.peldaniaSDKVersion = peldaniaSDKVersion;
    }

    // 获取IP地址的字符串表示
    public String getHostComputerAddressString() {
        // Masking with 0xFF turns a signed byte into 0 to 255; byte -64 prints as 192, where
        // without the mask it would print -64.
        if (hostComputerAddress != null && hostComputerAddress.length == 4) {
            return String.format("%d.%d.%d.%d",
                    hostComputerAddress[0] & 0xFF,
                    hostComputerAddress[1] & 0xFF,
                    hostComputerAddress[2] & 0xFF,
                    hostComputerAddress[3] & 0xFF);
        }
        // Reached for a null array or any length other than four, such as a five-byte array passed
        // to the setter.
        return "0.0.0.0";
    }

    // 获取应用程序版本的字符串表示
    public String getHostAppVersionString() {
        // Same conversion as the address, so bytes {1, 2, 3, 4} give 1.2.3.4.
        if (hostAppVersion != null && hostAppVersion.length == 4) {
            return String.format("%d.%d.%d.%d",
                    hostAppVersion[0] & 0xFF,
                    hostAppVersion[1] & 0xFF,
                    hostAppVersion[2] & 0xFF,
                    hostAppVersion[3] & 0xFF);
        }
        return "0.0.0.0";
    }

    // 获取SDK版本的字符串表示
    public String getPeldaniaSDKVersionString() {
        // Same masking and fallback as the other two string methods.
        if (peldaniaSDKVersion != null && peldaniaSDKVersion.length == 4) {
            return String.format("%d.%d.%d.%d",
                    peldaniaSDKVersion[0] & 0xFF,
                    peldaniaSDKVersion[1] & 0xFF,
                    peldaniaSDKVersion[2] & 0xFF,
                    peldaniaSDKVersion[3] & 0xFF);
        }
        return "0.0.0.0";
    }
}

/*
 * Plain bean that fastjson fills from the config JSON through its getters and setters. It holds a
 * nested channelInfo object and the serverUrl that AbstractChannelInterfaceImpl puts in front of
 * each request path.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The channel package's settings, read from assets/channel_config.json.
 */
public class BuildPackageInfo {
    /**
     * Null when the JSON has no "channelInfo" key.
     */
    private ChannelInfo channelInfo;
    /** Base URL of the fastaccess server. */
    private String serverUrl;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Static, so fastjson can create it without an outer instance.
     */
    public static class ChannelInfo {
        /** The channel's own settings as a JSON string. */
        private String extendInfo;

        public String getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }
    }
}

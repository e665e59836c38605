/*
 * Holds a config JSON in the same shape as assets/channel_config.json.
 */
package com.belrevex.sdk.common;

public class Constants {
    /** Used when assets/channel_config.json can't be read: no channel settings, no server. */
    public static final String defaultJsonConfig = "{\"channelInfo\":{\"extendInfo\":{}},\"serverUrl\":\"\"}";
}

/*
 * Plain data holder for the TV's build identity and SDK level; its fields are public and
 * unchecked.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

/** The TV's build, as it reports it when the connection is configured. */
public class BuildInfo {
    public String buildId;
    public String manufacturer;
    public String model;
    public int sdkVersion;
}

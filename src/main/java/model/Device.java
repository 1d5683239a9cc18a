/*
 * Plain holder for one found TV; both public fields start null until set.
 */
package model;

/** A TV found on the network: the SERVER line it answered the search with, and its address. */
public class Device {
    public String modelInfo;
    public String ipAddress;
}

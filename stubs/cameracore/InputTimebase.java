// Stand-in for CameraX's Timebase (no registry serves it): only the members that dispatch.ConfigModule uses.
package cameracore;

public enum InputTimebase { UPTIME, REALTIME }

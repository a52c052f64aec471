/*
 * Stand-in for the Youku cloud player (com.youku.cloud), written from this project's callers: it
 * is a vendor download that no registry serves. A plain
 * stand-in, not a player: it lets the video work detail screen open and run its own code.
 * The definitions a video can be played in.
 */
package com.youku.cloud.player;

public enum VideoDefinition {
    VIDEO_HD
}

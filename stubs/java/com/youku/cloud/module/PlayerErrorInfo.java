/*
 * Stand-in for the Youku cloud player (com.youku.cloud), written from this project's callers: it
 * is a vendor download that no registry serves. A plain
 * stand-in, not a player: it lets the video work detail screen open and run its own code.
 * An error of the player.
 */
package com.youku.cloud.module;

public class PlayerErrorInfo {
}

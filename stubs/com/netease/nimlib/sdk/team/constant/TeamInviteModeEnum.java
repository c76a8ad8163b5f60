// Stand-in for the NetEase IM SDK's TeamInviteModeEnum: who may invite. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    All
}

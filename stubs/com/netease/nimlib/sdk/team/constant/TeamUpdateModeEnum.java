// Stand-in for the NetEase IM SDK's TeamUpdateModeEnum: who may change the team's info. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    All
}

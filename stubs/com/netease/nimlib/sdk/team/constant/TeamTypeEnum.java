// Stand-in for the NetEase IM SDK's TeamTypeEnum: the kind of team. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Advanced
}

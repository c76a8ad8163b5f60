// Stand-in for the NetEase IM SDK's TeamExtensionUpdateModeEnum: who may change the team's extension. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum {
    All
}

// Stand-in for the NetEase IM SDK's TeamBeInviteModeEnum: whether an invited account must agree. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NoAuth
}

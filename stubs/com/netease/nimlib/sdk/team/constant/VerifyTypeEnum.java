// Stand-in for the NetEase IM SDK's VerifyTypeEnum: how a request to join is checked. Stored with the team; the in-memory server enforces no rights.
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free
}

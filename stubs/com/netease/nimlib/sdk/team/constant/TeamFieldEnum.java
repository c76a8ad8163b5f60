// Stand-in for the NetEase IM SDK's TeamFieldEnum: the team fields that createTeam and updateTeam set.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, BeInviteMode, InviteMode, VerifyType, TeamUpdateMode, TeamExtensionUpdateMode, Extension
}

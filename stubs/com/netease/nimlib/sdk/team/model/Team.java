// Stand-in for the NetEase IM SDK's Team: a group session kept by the in-memory server (NimStore), with its members
// and fields.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Team {
    private final String id;
    private final List<String> members;
    private final Map<TeamFieldEnum, Serializable> fields;

    public Team(String id, List<String> members, Map<TeamFieldEnum, Serializable> fields) {
        this.id = id;
        this.members = members;
        this.fields = new HashMap<>(fields);
    }

    public String getId() {
        return id;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getName() {
        return (String) fields.get(TeamFieldEnum.Name);
    }

    public String getExtension() {
        return (String) fields.get(TeamFieldEnum.Extension);
    }

    public void update(TeamFieldEnum field, Serializable value) {
        fields.put(field, value);
    }
}

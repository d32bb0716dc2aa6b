/*
 * Tracks a named clan's members in two HashMaps kept in step: one from group to member list and
 * one from member to group. addMember and removeMember update both maps, and getGroup reads the
 * reverse map with TRIAL as the fallback. Each Group constant carries a display tag, reached
 * through the getter Lombok generates. Neither map is locked.
 */
package de.garlaro.alvomex.api.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

import unnamed.a;

public class Clan {

    private String name;
    private Map<Group, List<String>> membersByGroup = new HashMap<>();
    private Map<String, Group> groupByMember = new HashMap<>();

    public Clan(String name) {
        this.name = name;
    }

    public void addMember(String member, Group group){
        // getOrDefault hands back a fresh list for a group's first member and the put below stores
        // it; without that put the new list would be lost.
        List<String> members = this.membersByGroup.getOrDefault(group, new ArrayList<String>());
        members.add(member);
        this.membersByGroup.put(group, members);
        this.groupByMember.put(member, group);
    }

    public void removeMember(String member){
        // A non-member has no group, and no list is stored under a null key for it.
        if(!this.groupByMember.containsKey(member)) return;
        Group group = this.groupByMember.get(member);
        List<String> members = this.membersByGroup.getOrDefault(group, new ArrayList<>());
        members.remove(member);
        this.membersByGroup.put(group, members);
        this.groupByMember.remove(member);
    }

    public Group getGroup(String member){
        // A name never added, or already removed, reports TRIAL rather than null.
        return !this.groupByMember.containsKey(member) ? Group.TRIAL : this.groupByMember.get(member);
    }

    public List<String> getMembers(final Group group) {
        // Null for a group that never had a member; a group whose members were all removed gives
        // an empty list.
        return this.membersByGroup.get(group);
    }

    public String getName() {
        return name;
    }

    public Map<Group, List<String>> getMembersByGroup() {
        return membersByGroup;
    }

    @AllArgsConstructor
    @Getter
    public enum Group{
        LEADER(a.e + "Leader"),
        CO_LEADER(a.e + "Co-Leader"),
        SENIOR(a.d + "Senior"),
        MOD(a.c + "Mod"),
        USER(a.h + "User"),
        TRIAL(a.i + "Trial");

        private final String tag;
    }

}

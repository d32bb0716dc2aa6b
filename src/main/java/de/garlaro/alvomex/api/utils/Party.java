/*
 * Abstract party whose leader is kept apart from the member list; subclasses supply drawTag to
 * render at a given x, y and z.
 */
package de.garlaro.alvomex.api.utils;

import com.google.common.collect.Lists;

import java.util.List;

import unnamed.pk;

public abstract class Party {

    private String leader;
    private List<String> members = Lists.newArrayList();

    public void setLeader(String member){
        this.leader = member;
    }

    /**
     * The old leader moves into the list and the new one leaves it: leader A with [B, C] and
     * changeLeader("B") gives leader B with [C, A].
     */
    public void changeLeader(String leader){
        this.members.add(this.leader);
        this.members.remove(leader);
        this.leader = leader;
    }

    public void addMember(String member){
        if(this.members.contains(member)) return;
        this.members.add(member);
    }

    public void removeMember(String member){
        if(!this.members.contains(member)) return;
        this.members.remove(member);
    }

    public abstract void drawTag(pk renderer, double x, double y, double z);

    public String getLeader() {
        return leader;
    }

    public List<String> getMembers() {
        return members;
    }
}

// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A group: its id, name, owner and members (the owner first). */
public class EMGroup {
    private final String groupId;
    private final String owner;
    private final List<String> members = new ArrayList<>();
    private volatile String groupName;

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** The members' user names, the owner included (a copy). */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    synchronized void addMember(String userName) {
        if (!members.contains(userName)) {
            members.add(userName);
        }
    }

    synchronized void removeMember(String userName) {
        members.remove(userName);
    }
}

// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of this process, in memory, shared by all its users like a server's. Invitations are
 * taken at once (nobody is there to accept them). The "server" actions throw HyphenateException for
 * an unknown group or when nobody is logged in.
 */
public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    public static class EMGroupOptions {
        public int maxUsers;
        public EMGroupStyle style;
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastGroupId = System.currentTimeMillis();

    EMGroupManager() {
    }

    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        EMGroup group = new EMGroup(String.valueOf(++lastGroupId), groupName, currentUser());
        for (String member : allMembers) {
            group.addMember(member);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** The groups the logged-in user is a member of. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<>();
        String user = EMClient.getInstance().getCurrentUser();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(user)) {
                list.add(group);
            }
        }
        return list;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        currentUser();
        return getAllGroups();
    }

    /** The group, or null when there is no such group. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return existing(groupId);
    }

    public synchronized void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        existing(groupId).setGroupName(changedGroupName);
    }

    public synchronized void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup group = existing(groupId);
        for (String member : newMembers) {
            group.addMember(member);
        }
    }

    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        addUsersToGroup(groupId, beInvitedUsernames);
    }

    public synchronized void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        existing(groupId).removeMember(username);
    }

    /** The logged-in user leaves the group; when the owner leaves, the group is gone. */
    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = existing(groupId);
        String user = currentUser();
        group.removeMember(user);
        if (user.equals(group.getOwner())) {
            groups.remove(groupId);
        }
    }

    private EMGroup existing(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("no group " + groupId);
        }
        return group;
    }

    private String currentUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user.isEmpty()) {
            throw new HyphenateException("not logged in");
        }
        return user;
    }
}

/*
 * Carries a clan's name and its members grouped by rank. read builds a fresh Clan from the buffer,
 * and handle stores it as the player's current clan in the API, replacing any earlier one. On the
 * wire, the clan name comes first, then a member count as an int, then one name and group-name
 * pair per member.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.Clan;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The player's clan from the chat service: its name and its members by group.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketClanInfo extends Packet {

    private Clan clan;

    @Override
    public void read(PacketBuf buf) {
        this.clan = new Clan(buf.readString());
        // The count is the total over all groups, matching the sum that write sends. Each member
        // then takes two strings: the name first, then the group's enum name.
        int members = buf.getBuf().readInt();
        for (int i = 0; i < members; i++) {
            // Group.valueOf throws for a name that this enum lacks, which aborts the rest of the
            // read.
            this.clan.addMember(buf.readString(), Clan.Group.valueOf(buf.readString()));
        }
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeString(clan.getName());
        // For example, two leaders and three trial members give a count of 5, followed by five
        // name and group pairs, listed group by group.
        buf.getBuf().writeInt(clan.getMembersByGroup().values().stream().mapToInt(List::size).sum());
        clan.getMembersByGroup().forEach((group, members) -> members.forEach(member -> {
            buf.writeString(member);
            buf.writeString(group.name());
        }));
    }

    @Override
    public void handle() {
        AlvoMexAPI.getInstance().setClan(clan);
    }
}

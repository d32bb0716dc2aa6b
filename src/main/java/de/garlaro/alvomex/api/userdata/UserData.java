/*
 * Mutable per-player record keyed by UUID: the rank id starts at -1 and checked starts at false,
 * and setting the rank marks the record checked.
 */
package de.garlaro.alvomex.api.userdata;

import de.garlaro.alvomex.api.utils.visual.TagTeam;

import java.util.UUID;

public class UserData {

    private UUID uuid;
    private int rankId;
    private TagTeam tagTeam;
    private boolean checked;

    public UserData(UUID uuid){
        this.uuid = uuid;
        this.rankId = -1;
        this.tagTeam = null;
        this.checked = false;
    }

    /**
     * Any value, -1 included, sets checked, so a rank of -1 from a document without an id field
     * still counts as loaded.
     */
    public void setRankId(int rankId){
        this.rankId = rankId;
        this.checked = true;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getRankId() {
        return rankId;
    }

    public TagTeam getTagTeam() {
        return tagTeam;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTagTeam(TagTeam tagTeam) {
        this.tagTeam = tagTeam;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

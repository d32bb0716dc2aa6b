package de.garlaro.alvomex.api.utils.visual;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The tag team prefix goes in front of the player's name in the global chat.
 */
public class TagTeamTest {

    @Test
    public void prefixIsThePartAfterTheBarWithoutSpaces() {
        TagTeam team = new TagTeam(3, "Team%20A", "&cClan|&c CW");
        assertEquals("Team A", team.getName());
        assertEquals("§cClan|§c CW", team.getTag());
        assertEquals("&cCW", team.getPrefix());
    }

    @Test
    public void prefixWithoutBarIsTheWholeTag() {
        assertEquals("&9Supporter", new TagTeam(2, "Supporter", "&9Supporter").getPrefix());
    }
}

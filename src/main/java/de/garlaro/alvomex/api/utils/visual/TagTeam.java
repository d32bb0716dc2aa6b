/*
 * Holds a team's id, name and tag, decoding "%20" to spaces and "&" to "§" once in the
 * constructor, and derives a display prefix from the tag.
 */
package de.garlaro.alvomex.api.utils.visual;

public class TagTeam {

	private final int id;
	private final String name;
	private final String tag;
	private String prefix;

	public TagTeam(int id, String name, String tag) {
		this.id = id;
		this.name = name.replaceAll("%20", " ");
		this.tag = tag.replaceAll("&", "§").replaceAll("%20", " ");
		// Splits on "|" and keeps the second part without spaces, with "§" turned back into "&":
		// tag "&cRed|&c RT" gives prefix "&cRT".
		this.prefix = this.tag.contains("|") ? this.tag.replaceAll("§", "&").split("[|]")[1].replace(" ", "") : this.tag.replaceAll("§", "&");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public String getPrefix() {
		return prefix;
	}
}

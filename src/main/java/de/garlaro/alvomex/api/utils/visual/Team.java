/*
 * Maps each team to a German display name and a color value; the color is not unique, since BLUE
 * and LIGHT_BLUE share one.
 */
package de.garlaro.alvomex.api.utils.visual;

import lombok.AllArgsConstructor;
import lombok.Getter;

import unnamed.a;

@AllArgsConstructor
public enum Team {

	BLACK("Schwarz", a.a),
	WHITE("Weiß", a.p),
	RED("Rot", a.m),
	YELLOW("Gelb", a.o),
	GREEN("Grün", a.k),
	DARK_PURPLE("Lila", a.f),
	ORANGE("Orange", a.g),
	BLUE("Blau", a.j),
	AQUA("Türkis", a.d),
	LIGHT_BLUE("Hellblau", a.j),
	GRAY("Grau", a.h),
	PURPLE("Pink", a.n);

	@Getter
	private final String name;

	@Getter
	private final a color;

	/**
	 * Compares case-insensitively in declaration order, so "rot" gives RED; returns null when no
	 * name matches.
	 */
	public static Team getTeam(String name) {
		for (Team team : Team.values()) {
			if (team.getName().equalsIgnoreCase(name))
				return team;
		}
		return null;
	}

}

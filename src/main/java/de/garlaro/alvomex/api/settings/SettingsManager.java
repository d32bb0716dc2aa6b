/*
 * Keeps every registered setting in one static set and finds them by key or by category.
 */
package de.garlaro.alvomex.api.settings;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SettingsManager {

	/**
	 * Setting keeps Object equality, so two objects sharing a key both stay in the set and
	 * getSetting may return either.
	 */
	private static Set<Setting> settings = new HashSet<>();

	public static void addSetting(Setting setting) {
		settings.add(setting);
	}

	public static Setting getSetting(String key) {
		return settings.stream().filter(setting -> setting.getKey().equalsIgnoreCase(key)).findAny().orElse(null);
	}

	public static List<Setting> getSettingsByCategory(SettingsCategory category) {
		// Sorting ids 3, 1, 2 come back as 1, 2, 3.
		return settings.stream().filter(setting -> setting.getInfo() != null && setting.getInfo().getSettingsCategory() == category).sorted(Comparator.comparing(Setting::getSortingId)).collect(Collectors.toList());
	}

	public static Set<Setting> getSettings() {
		return settings;
	}
}

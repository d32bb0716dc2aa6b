/*
 * Describes one named setting whose actual value is held by a subclass; the boolean flag only says
 * whether the object is the boolean kind. Optional Info supplies category, icon, display name and
 * sort position, which SettingsManager uses to pick and order settings per category.
 */
package de.garlaro.alvomex.api.settings;

import java.beans.ConstructorProperties;

import unnamed.jy;

public class Setting {

	private final String key;
	private final boolean settingBoolean;
	/**
	 * Null leaves the setting out of every SettingsManager.getSettingsByCategory result.
	 */
	private Info info;

	public Setting(String key, boolean settingBoolean) {
		this(key, settingBoolean, null);
	}

	public Setting(String key, boolean settingBoolean, Info info) {
		this.key = key;
		this.settingBoolean = settingBoolean;
		this.info = info;
	}

	/**
	 * Throws ClassCastException unless this object is a SettingBoolean; the int and string casts
	 * below behave the same way.
	 */
	public SettingBoolean toSettingBoolean() {
		return (SettingBoolean) this;
	}

	public SettingInt toSettingInt() {
		return (SettingInt) this;
	}

	public SettingString toSettingString() {
		return (SettingString) this;
	}

	public int getSortingId() {
		// Settings without Info sort as 0.
		return info != null ? info.getSortingId() : 0;
	}

	public String getKey() {
		return this.key;
	}

	public boolean isSettingBoolean() {
		return this.settingBoolean;
	}

	public Info getInfo() {
		return this.info;
	}

	public static class Info {

		private final SettingsCategory settingsCategory;
		private final jy iconLocation;
		private final String displayName;
		private final int sortingId;

		@ConstructorProperties({"settingsCategory", "iconLocation", "displayName", "sortingId"})
		public Info(SettingsCategory settingsCategory, jy iconLocation, String displayName, int sortingId) {
			this.settingsCategory = settingsCategory;
			this.iconLocation = iconLocation;
			this.displayName = displayName;
			this.sortingId = sortingId;
		}

		public SettingsCategory getSettingsCategory() {
			return this.settingsCategory;
		}

		public jy getIconLocation() {
			return this.iconLocation;
		}

		public String getDisplayName() {
			return this.displayName;
		}

		public int getSortingId() {
			return this.sortingId;
		}
	}
}

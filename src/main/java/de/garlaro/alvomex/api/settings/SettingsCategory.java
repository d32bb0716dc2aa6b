/*
 * Groups that SettingsManager.getSettingsByCategory filters settings by, through Setting.Info.
 */
package de.garlaro.alvomex.api.settings;

public enum SettingsCategory {
	CHAT, PARTY, CLANWAR, OTHER
}

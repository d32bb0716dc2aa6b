/*
 * String-valued setting; value starts null and isSettingBoolean returns false.
 */
package de.garlaro.alvomex.api.settings;

public class SettingString extends Setting {

	public String value;

	public SettingString(String key) {
		super(key, false);
	}

	public SettingString(String key, Setting.Info info) {
		super(key, false, info);
	}
}

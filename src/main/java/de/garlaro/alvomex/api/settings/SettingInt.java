/*
 * Integer-valued setting; value starts at 0 and isSettingBoolean returns false.
 */
package de.garlaro.alvomex.api.settings;

public class SettingInt extends Setting {

	public int value;

	public SettingInt(String key) {
		super(key, false);
	}

	public SettingInt(String key, Setting.Info info) {
		super(key, false, info);
	}
}

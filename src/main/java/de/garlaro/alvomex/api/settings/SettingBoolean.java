/*
 * Boolean-valued setting whose public value starts false and whose isSettingBoolean is true.
 */
package de.garlaro.alvomex.api.settings;

public class SettingBoolean extends Setting {

	public boolean value;

	public SettingBoolean(String key) {
		super(key, true);
	}

	public SettingBoolean(String key, Setting.Info info) {
		super(key, true, info);
	}
}

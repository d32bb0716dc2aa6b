/*
 * Holds the mod's image resource locations as static constants, each built once at class
 * initialization through getResourceLocation, which puts every path under one "rewi/textures/"
 * root.
 */
package de.garlaro.alvomex.api.utils.visual;

import unnamed.jy;

public class Textures {

    public static final jy MOD_LOGO = Textures.getResourceLocation("alvomex.png");
	/**
	 * RolfGui binds this texture to draw the icon left of its message box.
	 */
	public static final jy ROLF = Textures.getResourceLocation("rolf.png");
	public static final jy OTHER = Textures.getResourceLocation("other.png");
	public static final jy INFORMATION = Textures.getResourceLocation("information.png");
	public static final jy NOTIFICATION = Textures.getResourceLocation("notification.png");

    /**
     * Subfolders such as "gui/", "cw/" and "settings/" sit under the same root, so this resolves
     * to "rewi/textures/gui/button_back.png".
     */
    public static final jy BUTTON_BACK = Textures.getResourceLocation("gui/button_back.png");
    public static final jy BUTTON_FORWARD = Textures.getResourceLocation("gui/button_forward.png");
    public static final jy BUTTON_HOME = Textures.getResourceLocation("gui/button_home.png");
    public static final jy BUTTONS = Textures.getResourceLocation("gui/buttons.png");
	public static final jy BEDS = Textures.getResourceLocation("cw/beds.png");

    public static final jy SETTINGS_CHAT = Textures.getResourceLocation("settings/chat.png");
    public static final jy SETTINGS_CLANWAR = Textures.getResourceLocation("settings/clanwar.png");
    public static final jy SETTINGS_OTHER = Textures.getResourceLocation("settings/other.png");
    public static final jy SETTINGS_PARTY = Textures.getResourceLocation("settings/party.png");

	public static final jy PAINT_BUCKET = Textures.getResourceLocation("gui/paint_bucket.png");

	/**
	 * RenderUtils.drawImageURL draws this in place of an image while the download for its URL is
	 * still pending.
	 */
	public static final jy QUESTION_HEAD = Textures.getResourceLocation("gui/question_head.png");

	/**
	 * Method for getting the image ResourceLocation
	 * @param location Name of the file with .extension
	 * @return The ResourcesLocation of the material that will be drawn
	 */
	public static jy getResourceLocation(String location) {
        // Plain concatenation with no check of location; "rolf.png" becomes
        // "rewi/textures/rolf.png".
        return new jy("rewi/textures/" + location);
    }

}

/*
 * Shows the browser's current screen inside a window with a header bar, back/forward/home hit
 * regions and a colour picker for the background. Most input and sizing calls go first to the
 * screen returned by getBrowser().getBrowserScreen() and then to the superclass, so the embedded
 * screen sees the same events. b() reads the two background colours from the config as R-G-B
 * strings. The nested GuiColor screen changes them through the setters and writes them back in the
 * same format on Done. The three header regions are recomputed into hoveredList on every draw and
 * read by the click handler, so a click uses the hover state of the last drawn frame.
 */
package net.alvomex.browser.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.GuiColorButton;
import de.garlaro.alvomex.api.gui.elements.GuiIconButton;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.awt.Color;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.manager.TooltipHelper;
import net.alvomex.AlvoMex;

import unnamed.a;
import unnamed.ave;
import unnamed.avs;
import unnamed.axu;
import unnamed.bpf;
import unnamed.jy;

public class GuiBrowser extends axu {
	
	/**
	 * Keys "back", "forward" and "home" map to whether the mouse was inside that header region at
	 * the last draw. The draw method fills them and the click handler reads them.
	 */
	private Map<String, Boolean> hoveredList = new HashMap<>();
	private String infoText;
	private long duration = -1;

	/**
	 * Background colours read from the config in b(). They fill the area below the header and are
	 * also passed to the embedded browser screen; the colour picker replaces them through the
	 * setters.
	 */
	private Color startColor, endColor;
	
	@Override
	public void b() {
		this.n.clear();
		
		this.n.add(new GuiIconButton(0, 0, 0, 0, 0, "", Textures.PAINT_BUCKET)); // Invisible zero-size button
		// Button id 1 sits 10 pixels from the left edge and 40 above the bottom edge; pressing it
		// opens the colour picker (see the button handler).
		this.n.add(new GuiIconButton(1, 10, m - 40, 30, 30, "", Textures.PAINT_BUCKET));
		
		Tabs.initGuiScreen(this.n, this);
		
		// The embedded screen gets the current width and height, so its layout matches this
		// window.
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().initGui(l, m);
		// Colour is stored as "R-G-B", e.g. "255-108-0" splits into 255, 108 and 0. When the key
		// is missing, both colours fall back to white. A value with fewer than three parts or a
		// non-number throws here, and a part outside 0..255 makes the Color constructor throw.
		String startStringColor = AlvoMex.getInstance().getConfig().has("browser_color_start") ? AlvoMex.getInstance().getConfig().get("browser_color_start").getAsString() : "255-255-255";
		String[] startSplitted = startStringColor.split("-");
		this.startColor = new Color(Integer.valueOf(startSplitted[0]), Integer.valueOf(startSplitted[1]), Integer.valueOf(startSplitted[2]));

		String endStringColor = AlvoMex.getInstance().getConfig().has("browser_color_end") ? AlvoMex.getInstance().getConfig().get("browser_color_end").getAsString() : "255-255-255";
		String[] endSplitted = endStringColor.split("-");
		this.endColor = new Color(Integer.valueOf(endSplitted[0]), Integer.valueOf(endSplitted[1]), Integer.valueOf(endSplitted[2]));
		
		super.b();
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		
		c();
		
		// Bounds are exclusive: the back region covers x 6..17 and y 28..39, so a mouse at (10,
		// 30) marks it hovered.
		this.hoveredList.put("back", mouseX > 5 && mouseY > 27 && mouseX < 18 && mouseY < 40);
        this.hoveredList.put("forward", mouseX > 22 && mouseY > 27 && mouseX < 35 && mouseY < 40);
        this.hoveredList.put("home", mouseX > 37 && mouseY > 26 && mouseX < 51 && mouseY < 39);

		DrawUtils draw = LabyMod.getInstance().getDrawUtils();

		// The area from y 45 to the bottom uses both colours, and the same pair goes to the
		// embedded screen so its drawing can match.
		this.a(0, 45, l, m, this.startColor.getRGB(), this.endColor.getRGB());
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().drawScreen(j, mouseX, mouseY, new Color[]{this.startColor, this.endColor});
		
		// The gray header strip is drawn after the browser screen, so it covers anything that
		// screen draws in the top 45 pixels.
		DrawUtils.a(0, 0, l, 45, Color.GRAY.getRGB());
		
		// Address bar running from x 55 to 15 pixels short of the right edge, with the current
		// domain printed inside it at x 70.
		DrawUtils.a(55, 27, l - 15, 40, Integer.MAX_VALUE);
		draw.drawString(a.i + AlvoMexAPI.getInstance().getBrowser().getDomain(), 70, 30);

		j.P().a(Textures.BUTTON_BACK);
		// A hovered icon is drawn shifted by one pixel and shows a tooltip: the back icon moves
		// from x 5 to 4, forward from 22 to 23, and home from y 26 to 25.
		if(this.hoveredList.get("back")) {
			draw.drawTexture(4, 27, 0.0D, 0.0D, 255.0D, 255.0D, 13.0D, 13.0D);
			TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 0L, a.o + "Zur\u00fcck");
		}else {
			draw.drawTexture(5, 27, 0.0D, 0.0D, 255.0D, 255.0D, 13.0D, 13.0D);
		}

		j.P().a(Textures.BUTTON_FORWARD);
		if(this.hoveredList.get("forward")) {
			draw.drawTexture(23, 27, 0.0D, 0.0D, 255.0D, 255.0D, 13.0D, 13.0D);
			TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 0L, a.o + "Weiter");
		}else {
			draw.drawTexture(22, 27, 0.0D, 0.0D, 255.0D, 255.0D, 13.0D, 13.0D);
		}

		j.P().a(Textures.BUTTON_HOME);
		if(this.hoveredList.get("home")) {
			draw.drawTexture(37, 25, 0.0D, 0.0D, 255.0D, 255.0D, 14.0D, 13.0D);
			TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 0L, a.o + "Home");
		}else {
			draw.drawTexture(37, 26, 0.0D, 0.0D, 255.0D, 255.0D, 14.0D, 13.0D);
		}
		
		
		if(System.currentTimeMillis() + duration > System.currentTimeMillis()) {
			LabyMod.getInstance().getDrawUtils().drawCenteredString(this.infoText, l / 2, 50, 1.1D);
		}
		
		super.a(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// The embedded screen always gets the click first, even when the click lands on a header
		// region.
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().mouseClicked(mouseX, mouseY, mouseButton);
		// All three regions do the same thing: play the button sound, switch the browser to the
		// screen with id 0 and lay that screen out for the current size.
		if(this.hoveredList.get("home") || this.hoveredList.get("forward") || this.hoveredList.get("back")) {
			ave.A().W().a(bpf.a(new jy("gui.button.press"), 1.0F));
			AlvoMexAPI.getInstance().getBrowser().setBrowserScreen(AlvoMexAPI.getInstance().getBrowser().getBrowserScreenById(0, false));
			AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().initGui(l, m);
		}
		
		super.a(mouseX, mouseY, mouseButton);
	}

	@Override
	public void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClicked);
		super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClicked);
	}

	@Override
	public void b(int mouseX, int mouseY, int state) {
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().mouseReleased(mouseX, mouseY, state);
		super.b(mouseX, mouseY, state);
	}

	@Override
	public void k() throws IOException {
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().handleMouseInput();
		super.k();
	}

	@Override
	protected void a(avs button) throws IOException {
		// Button 1 opens the colour picker with this screen as its background; every button,
		// including 1, is still passed on to Tabs.
		if(button.k == 1) {
			j.a(new GuiColor(this));
		}
		Tabs.actionPerformedButton(button);
		super.a(button);
	}

	@Override
	public void a(ave mc, int width, int height) {
		// Once the superclass has stored the new size, the embedded screen is given the same size.
		super.a(mc, width, height);
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().setWorldAndResolution(width, height);
	}

	@Override
	public void a(char typedChar, int keyCode) throws IOException {
		AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().keyTyped(typedChar, keyCode);
		super.a(typedChar, keyCode);
	}
	
	private void setInformation(String text, long duration) {
		this.duration = duration;
		this.infoText = text;
	}
	
	/**
	 * Colour picker shown over the browser. It draws the browser behind itself and changes the
	 * browser's colours directly, so each choice is visible at once, but only Done saves the
	 * colours to the config.
	 */
	private class GuiColor extends axu {
		
		private GuiBrowser backgroundScreen;
		
		public GuiColor(GuiBrowser backgroundScreen) {
			this.backgroundScreen = backgroundScreen;
		}

		@Override
		public void b() {
			this.n.clear();

			this.n.add(new avs(-2, l / 2 + 10, m / 2 + 70, 60, 20, "Default"));
			this.n.add(new avs(-1, l / 2 - 70, m / 2 + 70, 60, 20, "Done"));
			// Ids 0 to 4 are given only to GuiColorButton presets, which the button handler relies
			// on when it casts; each preset holds a start and an end colour.
			this.n.add(new GuiColorButton(0, l / 2 - 145, m / 2, 50, new Color(255, 108, 0) , new Color(255, 192, 0)));
			this.n.add(new GuiColorButton(1, l / 2 - 85, m / 2, 50, new Color(191, 61, 61), new Color(154, 19, 29)));
			this.n.add(new GuiColorButton(2, l / 2 - 25, m / 2, 50, new Color(171, 132, 18), new Color(197, 118, 217)));
			this.n.add(new GuiColorButton(3, l / 2 + 35, m / 2, 50, new Color(77, 218, 130), new Color(80, 225, 199)));
			this.n.add(new GuiColorButton(4, l / 2 + 95, m / 2, 50, new Color(43, 190, 60), new Color(16, 175, 61)));

			super.b();
		}

		@Override
		public void a(int mouseX, int mouseY, float partialTicks) {
			// The browser is drawn first, so the panel and the title appear on top of it.
			this.backgroundScreen.a(mouseX, mouseY, partialTicks);
			
			a(l / 2 - 200, m / 2 - 25, l / 2 + 200, m / 2 + 100, Integer.MIN_VALUE);
			
			this.a(this.q, "\u00a7fW\u00e4hle eine Farbe aus", l / 2, m / 2 - 20, Color.WHITE.getRGB());
			
			super.a(mouseX, mouseY, partialTicks);
		}

		@Override
		protected void a(avs button) throws IOException {
			// Default sets both colours to white in memory only; they reach the config only when
			// Done is pressed.
			if(button.k == -2) {
				backgroundScreen.setStartColor(Color.WHITE);
				backgroundScreen.setEndColor(Color.WHITE);
			}else if(button.k == -1){
				// Written in the same R-G-B form that GuiBrowser.b() parses, e.g. Color(255, 108,
				// 0) becomes "255-108-0".
				String startColor = this.backgroundScreen.getStartColor().getRed() + "-" + this.backgroundScreen.getStartColor().getGreen() + "-" + this.backgroundScreen.getStartColor().getBlue();
				String endColor = this.backgroundScreen.getEndColor().getRed() + "-" + this.backgroundScreen.getEndColor().getGreen() + "-" + this.backgroundScreen.getEndColor().getBlue();

				AlvoMex.getInstance().getConfig().addProperty("browser_color_start", startColor);
				AlvoMex.getInstance().getConfig().addProperty("browser_color_end", endColor);
				AlvoMex.getInstance().saveConfig();

				// After saving, the picker switches back to the same browser instance it was
				// opened from.
				j.a(this.backgroundScreen);
			}else if(button.k > -1 && button.k < 5) {
				GuiColorButton colorButton = (GuiColorButton) button;
	
				this.backgroundScreen.setStartColor(colorButton.getStartColor());
				this.backgroundScreen.setEndColor(colorButton.getEndColor());
			}
			super.a(button);
		}

		@Override
		public void a(ave mc, int width, int height) {
			// The background browser is resized too, so it and its embedded screen stay in step
			// with this screen's size.
			this.backgroundScreen.a(mc, width, height);
			super.a(mc, width, height);
		}
		
	}
	
	public Color getStartColor() {
		return startColor;
	}

	public Color getEndColor() {
		return endColor;
	}

	public void setStartColor(Color startColor) {
		this.startColor = startColor;
	}

	public void setEndColor(Color endColor) {
		this.endColor = endColor;
	}

}

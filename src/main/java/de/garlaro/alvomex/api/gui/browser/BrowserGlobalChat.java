/*
 * Shows a browser page with global chat messages from AlvoMexAPI.getMessages() in a scrolling box,
 * plus a text box for sending new ones. drawScreen updates the scrollbar before drawChatMessages
 * recounts the wrapped lines, so the scrollbar always uses the previous frame's count. Pressing
 * Enter with text builds a prefix from the user's tag team and username, sends the text and prefix
 * joined by "%#%" as a PacketMessage with id 0x05, and clears the box.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.GuiTextBox;
import de.garlaro.alvomex.api.protocol.packet.PacketMessage;
import de.garlaro.alvomex.api.utils.chat.Message;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Scrollbar;
import de.garlaro.alvomex.api.utils.visual.TagTeam;

import java.awt.Color;
import java.util.List;

import org.lwjgl.input.Keyboard;

import unnamed.ave;

public class BrowserGlobalChat extends BrowserScreen{
	private Scrollbar scrollbar = new Scrollbar(11);
	private GuiTextBox textField;
	private int size;

	public BrowserGlobalChat(){
		super.init(30, "https://www.portal.example/globalchat/", "Global Chat", false);
	}

	@Override
	public void initGui(int width, int height) {
		super.setWidth(width);
		super.setHeight(height);

		// The box starts 5 pixels inside the left edge of the chat area, is about three fifths of
		// the page wide, is 25 high and sits 55 above the bottom; it accepts at most 120
		// characters.
		textField = new GuiTextBox(0, getDrawUtils().getMinecraft().k, super.getWidth() / 5 + 5, super.getHeight() - 55, super.getWidth() / 5 * 3 - 10, 25);
		textField.setPlaceHolder("Nachricht an #GlobalChat");
		textField.setMaxStringLength(120);

		scrollbar.init();
		// Places the bar just right of the chat area, running from y 80 to three quarters of the
		// height.
		scrollbar.setPosition(width / 5 * 4 + 30, 80, width / 5 * 4 + 34, height / 4 * 3);
		scrollbar.setSpeed(12);
	}

	@Override
	public void drawScreen(ave mc, int mouseX, int mouseY, Color[] colors) {
		getDrawUtils().drawCenteredString(super.getHeaderTitle(),  super.getWidth() / 2 - 25, 60.0, 1.75, Color.DARK_GRAY.getRGB());
		DrawUtils.a(super.getWidth() / 5, 80, super.getWidth() / 5 * 4, super.getHeight() / 4 * 3, Integer.MIN_VALUE);

		textField.drawTextBox();

		scrollbar.update(size);
		scrollbar.draw();

		drawChatMessages();
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.CLICKED);
		textField.mouseClicked(mouseX, mouseY, mouseButton);

	}

	@Override
	public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.DRAGGING);
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.RELEASED);
	}

	@Override
	public void handleMouseInput() {
		scrollbar.mouseInput();
	}

	@Override
	public void keyTyped(char typedChar, int keyCode) {
		// The text box handles the key first, so the Enter check below reads the text after that
		// key.
		this.textField.textboxKeyTyped(typedChar, keyCode);

		// Enter sends the message. Empty text sends nothing and leaves the field untouched.
		if(keyCode == Keyboard.KEY_RETURN) {
			String prefix = null;
			TagTeam tagTeam = AlvoMexAPI.getInstance().getUserManager().getUserData(AlvoMexAPI.getInstance().getUuid()).getTagTeam();

			if(!this.textField.getText().isEmpty()){
				// Example: user "Player1" with no tag team and text "hi" gives prefix "&7Player1"
				// and message "hi%#%&7Player1".
				if(tagTeam != null) prefix = "&8["+tagTeam.getPrefix()+"&8] &7"+AlvoMexAPI.getInstance().getUsername();
				else prefix = "&7"+AlvoMexAPI.getInstance().getUsername();

				String msg = this.textField.getText()+"%#%"+ prefix;
				AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketMessage((short)0x05, msg));
				this.textField.setText("");
			}
		}
	}

	@Override
	public void updateScreen() {
		this.textField.updateCursorCounter();
	}

	private void drawChatMessages(){
		// Reset on each call and then summed over all wrapped lines, so it always counts the full
		// list of messages.
		this.size = 0;

		// The first line starts 3 pixels below the top of the chat area, moved by the scroll
		// offset.
		double y = 80 + (scrollbar.getScrollY()) + 3;
		for(int i = 0; i < AlvoMexAPI.getInstance().getMessages().size(); i++){
			Message message = AlvoMexAPI.getInstance().getMessages().get(i);

			// Only the prefix has "&" replaced by "§"; the message text is left as is. The wrap
			// width is three fifths of the width minus 10; for a width of 500 that is 400 − 110 =
			// 290.
			List<String> messages = getDrawUtils().listFormattedStringToWidth(message.getPrefix().replaceAll("&", "§")+"§8: §f"+message.getMessage(), super.getWidth() / 5 * 4 - (super.getWidth() / 5 + 10));
			for(int j = 0; j < messages.size(); j++){
				// Only draw lines inside the visible chat area
				if((y <= getHeight() / 4 * 3) && !(y < 80))
					getDrawUtils().drawString(messages.get(j), super.getWidth() / 5 + 5, y);
				y += 11;
			}
			this.size += messages.size();
		}
	}

}

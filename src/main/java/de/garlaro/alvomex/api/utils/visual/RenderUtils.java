package de.garlaro.alvomex.api.utils.visual;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.avn;
import unnamed.bfd;
import unnamed.bfl;
import unnamed.bfx;
import unnamed.blz;
import unnamed.bms;
import unnamed.jy;
import unnamed.pk;

/**
 * Base for label and image drawing; subclasses supply drawTeamTag. The image cache belongs to each
 * instance.
 */
public abstract class RenderUtils {

	private Map<String, jy> loadedImages = Maps.newHashMap();
	private List<String> loadingImages = Lists.newArrayList();

	/**
	 * Draws a text over a player
	 * @param entity Player
	 * @param text The text that will be drawn
	 */
	public void renderLivingLabel(pk entity, String text, double x, double y, double z) {
		// With ave.A().h null the distance falls back to 0, so the label is still drawn.
		double distance = ave.A().h == null ? 0.0D : entity.h(ave.A().h);

		if (distance <= 100) {
			float nameplateScale = 1.6f;

			float fixedPlayerViewX = ave.A().af().f * (ave.A().t.aB == 2 ? -1 : 1);
			avn fontRenderer = ave.A().af().c();
			// The scale 0.016666668 × 1.6, about 0.0267, is passed negated for x and y.
			float scale = 0.016666668F * nameplateScale;
			bfl.E();
			bfl.b((float) x, (float) y + entity.K + 0.5F, (float) z);
			GL11.glNormal3f(0.0F, 1.0F, 0.0F);
			bfl.b(-ave.A().af().e, 0.0F, 1.0F, 0.0F);
			bfl.b(fixedPlayerViewX, 1F, 0F, 0F);
			bfl.a(-scale, -scale, scale);
			bfl.f();
			bfl.a(false);
			bfl.i();
			bfl.l();
			bfl.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

			bfx tessellator = bfx.a();
			bfd worldRenderer = tessellator.c();

			byte yOffset = 0;

			// The text "deadmau5" moves both the background and the text up by 10.
			if (text.equals("deadmau5"))
				yOffset = -10;

			// Background half-width: text 40 wide gives halfWidth = 20, so the quad spans x from -21
			// to 21 and y from -1 to 8, plus yOffset.
			int halfWidth = fontRenderer.a(text) / 2;
			bfl.x();
			worldRenderer.a(7, bms.f);
			worldRenderer.b((-halfWidth - 1), (-1 + yOffset), 0.0D).a(0.0F, 0.0F, 0.0F, 0.25F).d();
			worldRenderer.b((-halfWidth - 1), (8 + yOffset), 0.0D).a(0.0F, 0.0F, 0.0F, 0.25F).d();
			worldRenderer.b((halfWidth + 1), (8 + yOffset), 0.0D).a(0.0F, 0.0F, 0.0F, 0.25F).d();
			worldRenderer.b((halfWidth + 1), (-1 + yOffset), 0.0D).a(0.0F, 0.0F, 0.0F, 0.25F).d();
			tessellator.b();
			bfl.w();

			// The text is drawn twice, first with color 553648127, then after bfl.j() and
			// bfl.a(true) with -1; keep this order.
			fontRenderer.a(text, -fontRenderer.a(text) / 2, yOffset, 553648127);
			bfl.j();
			bfl.a(true);
			fontRenderer.a(text, -fontRenderer.a(text) / 2, yOffset, -1);
			bfl.e();
			bfl.k();
			bfl.c(1f, 1f, 1f, 1f);
			bfl.F();
		}
	}

	public abstract void drawTeamTag(pk entity, double x, double y, double z, String text);

	/**
	 * Method for loading the skull that will be drawn on your screen
	 * @param x X-Position
	 * @param y Y-Position
	 * @param size Size
	 */
	public void drawDeadPlayerSkull(double x, double y, double size) {
		ave.A().P().a(new jy("rewi/textures/cw/dead.png"));
		DrawUtils.getInstance().drawTexture(x, y, 256.0D, 256.0D, size, size);
	}

	/**
	 * Method for loading an image from a URL
	 * @param url The URL of the image
	 * @param fileName This is the filename how it should be saved
	 * @param x The X-Position starting to draw
	 * @param y The Y-Position starting to draw
	 * @param size The size
	 */
	public void drawImageURL(String url, String fileName, double x, double y, double size) {
		if(url != null) {
			// The cache is keyed by fileName, not url, so a second url under the same fileName
			// reuses the first texture.
			jy resourceLocation = loadedImages.get(fileName);
			if (resourceLocation == null) {
				resourceLocation = downloadImageFromURL(fileName, url);
				loadedImages.put(fileName, resourceLocation);
			}
			// While the url is still in loadingImages, the placeholder head is bound instead.
			if (loadingImages.contains(url)) resourceLocation = Textures.QUESTION_HEAD;
			ave.A().P().a(resourceLocation);
			DrawUtils.getInstance().drawTexture(x, y, 256.0D, 256.0D, size, size);
		}
	}

	/**
	 * Draw an image loaded from a URL
	 * @param url The URL of the image
	 * @param fileName The name of the file (including file ending - .png....)
	 * @param x The x pos to start drawing
	 * @param y The y pos to start drawing
	 * @param imageWidth Full width of the image
	 * @param imageHeight Full height of the image
	 * @param maxWidth The max width
	 * @param maxHeight The max height
	 */
	public void drawImageURL(String url, String fileName, double x, double y, double imageWidth, double imageHeight, double maxWidth, double maxHeight) {
		if(url != null) {
			jy resourceLocation = loadedImages.get(fileName);
			if (resourceLocation == null) {
				resourceLocation = downloadImageFromURL(fileName, url);
				loadedImages.put(fileName, resourceLocation);
			}
			if (loadingImages.contains(url)) resourceLocation = Textures.QUESTION_HEAD;
			ave.A().P().a(resourceLocation);
			DrawUtils.getInstance().drawTexture(x, y, imageWidth, imageHeight, maxWidth, maxHeight);
		}
	}

	/**
	 * This is squared with no square root: offsets 3, 4, 0 give 25, so compare it against squared
	 * thresholds.
	 */
	public double getDistanceSq(pk entity, pk entity2) {
		return this.distanceSq(entity, entity2.s, entity2.t, entity2.u);
	}

	/**
	 * Returns the location at once; the texture behind it exists only after the background
	 * download and main-thread registration finish. Only a successful decode removes the url from
	 * loadingImages.
	 */
	private jy downloadImageFromURL(String location, String url) {
		jy resourceLocation = new jy("modimages/" + location);

		this.loadingImages.add(url);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if(url == null || url.isEmpty()) return;
					URL parsedUrl = new URL(url);
					HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
					connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
					final BufferedImage image;
					try (InputStream input = connection.getInputStream()) {
						image = ImageIO.read(input);
					}
					if (image == null) return;
					// Register the texture on the main thread
					ave.A().a(new Runnable() {
						@Override
						public void run() {
							blz texture = new blz(image);
							ave.A().P().a(resourceLocation, texture);
							loadingImages.remove(url);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();

		return resourceLocation;
	}

	private double distanceSq(pk entityPos, double toX, double toY, double toZ) {
		double dx = entityPos.s - toX;
		double dy = entityPos.t - toY;
		double dz = entityPos.u - toZ;
		return dx * dx + dy * dy + dz * dz;
	}
}

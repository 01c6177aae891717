/*
 * Draws a 256-pixel square radar centred on the screen: a coloured terrain patch around the
 * player, a heading arrow, icons for up to 20 target entities, a looping scan line and a line to
 * the nearest target. m_88315_ drives each frame, refreshing the entity list from
 * TerminalGuiDangGaiGUIzhixingProcedure at most every 500 ms, then calling the render helpers in
 * back-to-front order. The helpers share mapX/mapY, set in m_7856_, and the config scale, which
 * turns block offsets into pixel offsets from the map centre. Open, close and scan sounds play
 * only when TERMINAL_GUI_PLAY_SOUND is enabled.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.procedures.TerminalGuiDangGaiGUIzhixingProcedure;
import net.mcreator.dimensionparasite.world.inventory.TerminalGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

public class TerminalGuiScreen extends AbstractContainerScreen<TerminalGuiMenu> {
	private static final int MAP_SIZE = 256;
	/**
	 * Columns sampled on each side of the player, so the terrain patch is 33 by 33 columns.
	 */
	private static final int TERRAIN_RADIUS = 16;
	private static final int ENTITY_ICON_SIZE = 16;

	/**
	 * Pixels the scan line moves down per m_88315_ call, so its speed follows the frame rate.
	 */
	private static final int SCAN_SPEED = 1;

	private static final int MAX_ENTITY_RENDER = 20;

	private static final int MAX_LINE_STEPS = 1000;
	private static final int BORDER_WIDTH = 2;
	private static final int COLOR_BORDER_BLUE = 0xFF0088FF;
	private static final int COLOR_MAP_BLACK = 0xFF000000;
	private static final int COLOR_GRID_LINE = 0xFF808080;

	/**
	 * Colours are ARGB ints; the scan and track lines have alpha below 0xFF, so the map shows
	 * through them.
	 */
	private static final int COLOR_SCAN_LINE = 0x8000FFFF;
	private static final int COLOR_TRACK_LINE = 0xA0FF0000;
	private static final int COLOR_PLAYER_DOT = 0xFFFF0000;
	private static final int COLOR_PLAYER_ARROW = 0xFFFF0000;

	private static final ResourceLocation TEX_SOLDIER = new ResourceLocation("dimension_parasite", "textures/screens/soldiershow.png");
	private static final ResourceLocation TEX_SOLDIER2 = new ResourceLocation("dimension_parasite", "textures/screens/soldiershow2.png");
	private static final ResourceLocation TEX_ASIMOV = new ResourceLocation("dimension_parasite", "textures/screens/asimovshow2.png");
	private static final ResourceLocation TERMINAL_OPEN_LOC = new ResourceLocation("dimension_parasite", "terminal_open");

	private static final ResourceLocation TERMINAL_CLOSE_LOC = new ResourceLocation("dimension_parasite", "terminal_close");

	private static final ResourceLocation TERMINAL_SCAN_LOC = new ResourceLocation("dimension_parasite", "terminal_scan");

	private Player player;

	private int mapX, mapY;

	/**
	 * Vertical offset of the scan line inside the map, carried from one frame to the next.
	 */
	private int scanLineY = 0;

	private long lastScanSoundTime = 0;
	/**
	 * Target list reused between refreshes; positions are still read live from each entity every
	 * frame.
	 */
	private List<Entity> cachedEntities = new ArrayList<>();
	private long lastEntityCacheTime = 0;
	/**
	 * Keeps the open sound to once per screen instance even if m_7856_ runs more than once.
	 */
	private boolean openSoundPlayed = false;

	public TerminalGuiScreen(TerminalGuiMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// The player is taken once from the inventory and used by every render and sound helper.
		this.player = inv.f_35978_;
		this.f_97726_ = MAP_SIZE;
		this.f_97727_ = MAP_SIZE;
	}

	/**
	 * Disable the default background overlay
	 */
	@Override
	public void m_280273_(GuiGraphics gui) {

	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Centres the map square, e.g. an f_96543_ of 480 gives mapX = (480 - 256) / 2 = 112.
		this.mapX = (this.f_96543_ - MAP_SIZE) / 2;
		this.mapY = (this.f_96544_ - MAP_SIZE) / 2;
		this.f_97735_ = mapX;
		this.f_97736_ = mapY;

		// The open sound needs a player, m_5776_ true on its level, the config flag and no earlier
		// play.
		if (!openSoundPlayed && player != null && player.m_9236_().m_5776_() && HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
			playSound(TERMINAL_OPEN_LOC, 1.0F);
			openSoundPlayed = true;
		}
	}

	/**
	 * Play close sound when the screen is removed
	 */
	@Override
	public void m_7379_() {
		super.m_7379_();

		// Unlike the open sound, this has no once-only guard, so it plays on every call.
		if (player != null && player.m_9236_().m_5776_() && HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
			playSound(TERMINAL_CLOSE_LOC, 1.0F);
		}
	}

	@Override
	public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float delta) {
		// Colour 0x00000000 has zero alpha, so this fill covers the screen without darkening it.
		gui.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x00000000);

		super.m_88315_(gui, mouseX, mouseY, delta);
		// Drawing stops here when there is no player or m_6084_ is false, leaving only what super
		// drew.
		if (player == null || !player.m_6084_()) {
			return;
		}

		long now = System.currentTimeMillis();
		// Refreshes the targets at most every 500 ms; the first frame always refreshes because
		// lastEntityCacheTime starts at 0.
		if (now - lastEntityCacheTime > 500) {
			cachedEntities = TerminalGuiDangGaiGUIzhixingProcedure.getTargetEntities(player);
			if (cachedEntities.size() > MAX_ENTITY_RENDER) {
				// Keeps only the first MAX_ENTITY_RENDER entries in the order the procedure
				// returned them.
				cachedEntities = cachedEntities.subList(0, MAX_ENTITY_RENDER);
			}
			lastEntityCacheTime = now;
		}

		// Call order sets layering: each later helper draws over the earlier ones.
		renderMapBackground(gui, player.m_20185_(), player.m_20189_());

		renderPlayerArrow(gui, player.m_146908_());

		renderEntityIcons(gui, player.m_20185_(), player.m_20189_(), cachedEntities);

		renderScanLine(gui, now);

		renderNearestEntityLine(gui, player.m_20185_(), player.m_20189_(), cachedEntities);
	}

	private void renderMapBackground(GuiGraphics gui, double playerX, double playerZ) {
		Level world = player.m_9236_();

		int centerX = mapX + MAP_SIZE / 2;
		int centerY = mapY + MAP_SIZE / 2;
		// The config value is a Double truncated to int, so 2.7 gives 2 pixels per block.
		int scale = ((Double) HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get()).intValue();

		gui.m_280509_(mapX, mapY, mapX + MAP_SIZE, mapY + MAP_SIZE, COLOR_MAP_BLACK);

		// Four strips BORDER_WIDTH thick around the outside of the square form the blue frame.
		gui.m_280509_(mapX - BORDER_WIDTH, mapY - BORDER_WIDTH, mapX + MAP_SIZE + BORDER_WIDTH, mapY, COLOR_BORDER_BLUE);
		gui.m_280509_(mapX - BORDER_WIDTH, mapY + MAP_SIZE, mapX + MAP_SIZE + BORDER_WIDTH, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);
		gui.m_280509_(mapX - BORDER_WIDTH, mapY - BORDER_WIDTH, mapX, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);
		gui.m_280509_(mapX + MAP_SIZE, mapY - BORDER_WIDTH, mapX + MAP_SIZE + BORDER_WIDTH, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);

		int gridStep = 16;
		// The <= bound gives 17 lines per axis, the last at offset 256 on the frame's inner edge.
		for (int x = 0; x <= MAP_SIZE; x += gridStep) {
			gui.m_280509_(mapX + x, mapY, mapX + x + 1, mapY + MAP_SIZE, COLOR_GRID_LINE);
		}
		for (int y = 0; y <= MAP_SIZE; y += gridStep) {
			gui.m_280509_(mapX, mapY + y, mapX + MAP_SIZE, mapY + y + 1, COLOR_GRID_LINE);
		}

		for (int dz = -TERRAIN_RADIUS; dz <= TERRAIN_RADIUS; dz++) {
			for (int dx = -TERRAIN_RADIUS; dx <= TERRAIN_RADIUS; dx++) {
				// Flooring rounds down, so -3.5 samples column -4.
				int worldX = (int) Math.floor(playerX + dx);
				int worldZ = (int) Math.floor(playerZ + dz);

				// Samples one block below the WORLD_SURFACE height returned by m_6924_ for the
				// column.
				int worldY = world.m_6924_(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) - 1;
				BlockPos pos = new BlockPos(worldX, worldY, worldZ);
				BlockState state = world.m_8055_(pos);

				MapColor mapColor = state.m_284242_(world, pos);
				int color = mapColor.f_283871_;
				if (mapColor == MapColor.f_283808_) {
					color = MapColor.f_283824_.f_283871_;
				}

				// Each column becomes one pixel at its scaled offset, so scales above 1 leave
				// gaps; with scale 8, dx = 16 gives centerX + 128 = mapX + 256, which the bounds
				// check drops.
				int pixelX = centerX + dx * scale;
				int pixelY = centerY + dz * scale;

				if (pixelX >= mapX && pixelX < mapX + MAP_SIZE && pixelY >= mapY && pixelY < mapY + MAP_SIZE) {
					// Keeps the RGB of the map colour and forces alpha to 0x40, so terrain is
					// faint over the black fill and grid.
					gui.m_280509_(pixelX, pixelY, pixelX + 1, pixelY + 1, (color & 0x00FFFFFF) | 0x40000000);
				}
			}
		}
	}

	private void renderPlayerArrow(GuiGraphics gui, float yaw) {
		int centerX = mapX + MAP_SIZE / 2;
		int centerY = mapY + MAP_SIZE / 2;

		gui.m_280509_(centerX - 2, centerY - 2, centerX + 2, centerY + 2, COLOR_PLAYER_DOT);

		// Yaw 0 puts the tip straight below the centre at (centerX, centerY + 10). Yaw 90 puts it
		// 10 px to the left.
		double angle = Math.toRadians(yaw);
		int arrowLength = 10;
		int tipX = centerX - (int) (arrowLength * Math.sin(angle));
		int tipY = centerY + (int) (arrowLength * Math.cos(angle));

		drawLine(gui, centerX, centerY, tipX, tipY, COLOR_PLAYER_ARROW);

		// Wing points lie 6 pixels from the centre, either side of the heading, and are joined to
		// the tip.
		int wing1X = centerX - (int) ((arrowLength - 4) * Math.sin(angle + 0.5235987755982988));
		int wing1Y = centerY + (int) ((arrowLength - 4) * Math.cos(angle + 0.5235987755982988));
		drawLine(gui, tipX, tipY, wing1X, wing1Y, COLOR_PLAYER_ARROW);
		int wing2X = centerX - (int) ((arrowLength - 4) * Math.sin(angle - 0.5235987755982988));
		int wing2Y = centerY + (int) ((arrowLength - 4) * Math.cos(angle - 0.5235987755982988));
		drawLine(gui, tipX, tipY, wing2X, wing2Y, COLOR_PLAYER_ARROW);
	}

	private void renderEntityIcons(GuiGraphics gui, double playerX, double playerZ, List<Entity> entities) {
		int centerX = mapX + MAP_SIZE / 2;
		int centerY = mapY + MAP_SIZE / 2;
		int scale = ((Double) HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get()).intValue();

		for (Entity e : entities) {
			double eX = e.m_20185_();
			double eZ = e.m_20189_();
			String type = TerminalGuiDangGaiGUIzhixingProcedure.getEntityType(e);

			double dx = eX - playerX;
			double dz = eZ - playerZ;
			// Centres the 16-pixel icon on the entity's scaled offset; at scale 2 an entity 10
			// blocks east gives iconX = centerX + 20 - 8.
			int iconX = centerX + (int) (dx * scale) - ENTITY_ICON_SIZE / 2;
			int iconY = centerY + (int) (dz * scale) - ENTITY_ICON_SIZE / 2;

			// An icon is drawn only if it fits wholly inside the map; one overlapping the edge is
			// hidden.
			if (iconX >= mapX && iconX + ENTITY_ICON_SIZE <= mapX + MAP_SIZE && iconY >= mapY && iconY + ENTITY_ICON_SIZE <= mapY + MAP_SIZE) {
				// TEX_SOLDIER is the fallback for a null type or any type other than "soldier2"
				// and "asimov".
				ResourceLocation tex = TEX_SOLDIER;
				if (type != null) {
					if (type.equals("soldier2")) {
						tex = TEX_SOLDIER2;
					} else if (type.equals("asimov")) {
						tex = TEX_ASIMOV;
					}
				}

				// Shader, colour and blend state are set for each icon, and blending is turned off
				// after each blit.
				RenderSystem.setShader(GameRenderer::m_172817_);
				RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
				RenderSystem.enableBlend();

				gui.m_280163_(tex, iconX, iconY, 0, 0, ENTITY_ICON_SIZE, ENTITY_ICON_SIZE, ENTITY_ICON_SIZE, ENTITY_ICON_SIZE);

				RenderSystem.disableBlend();
			}
		}
	}

	private void renderScanLine(GuiGraphics gui, long now) {
		scanLineY += SCAN_SPEED;
		// With speed 1 the line wraps after reaching 257, so a full sweep takes 257 frames.
		if (scanLineY > MAP_SIZE) {
			scanLineY = 0;

			// The scan sound plays only on a wrap and at most once per 2000 ms, however high the
			// frame rate.
			if (now - lastScanSoundTime > 2000 && player != null && HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
				playSound(TERMINAL_SCAN_LOC, 0.5F);
				lastScanSoundTime = now;
			}
		}
		gui.m_280509_(mapX, mapY + scanLineY, mapX + MAP_SIZE, mapY + scanLineY + 2, COLOR_SCAN_LINE);
	}

	private void renderNearestEntityLine(GuiGraphics gui, double px, double pz, List<Entity> entities) {
		if (entities.isEmpty())
			return;
		Entity nearest = null;
		double minDistSq = Double.MAX_VALUE;
		int cx = mapX + MAP_SIZE / 2;
		int cy = mapY + MAP_SIZE / 2;
		int scale = ((Double) HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get()).intValue();

		for (Entity e : entities) {
			double dx = e.m_20185_() - px;
			double dz = e.m_20189_() - pz;
			double distSq = dx * dx + dz * dz;
			// Strict < keeps the first entity in list order when two are equally near.
			if (distSq < minDistSq) {
				minDistSq = distSq;
				nearest = e;
			}
		}

		if (nearest != null) {
			// The end point is not clipped, so for a far target the line runs past the map square.
			int ex = cx + (int) ((nearest.m_20185_() - px) * scale);
			int ey = cy + (int) ((nearest.m_20189_() - pz) * scale);
			drawLine(gui, cx, cy, ex, ey, COLOR_TRACK_LINE);
		}
	}

	/**
	 * Integer Bresenham line, one pixel per step, ending on (x2, y2). From (0,0) to (3,1): dx = 3,
	 * dy = 1, err starts at 2, and the pixels are (0,0), (1,0), (2,1), (3,1).
	 */
	private void drawLine(GuiGraphics gui, int x1, int y1, int x2, int y2, int color) {
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int err = dx - dy;

		while (true) {
			gui.m_280509_(x1, y1, x1 + 1, y1 + 1, color);
			if (x1 == x2 && y1 == y2)
				break;
			int e2 = 2 * err;
			// e2 > -dy steps x and e2 < dx steps y; both can fire in one pass, giving a diagonal
			// step.
			if (e2 > -dy) {
				err -= dy;
				x1 += sx;
			}
			if (e2 < dx) {
				err += dx;
				y1 += sy;
			}
		}
	}

	private void playSound(ResourceLocation soundLoc, float volume) {
		// Plays at the player's position on the NEUTRAL source, with pitch 1.0 and the given
		// volume.
		if (player != null && player.m_9236_().m_5776_()) {
			Level level = player.m_9236_();
			double x = player.m_20185_();
			double y = player.m_20186_();
			double z = player.m_20189_();
			// The sound event is looked up in the Forge registry by its location on each call.
			level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(soundLoc), SoundSource.NEUTRAL, volume, 1.0F, false);
		}
	}

	/**
	 * Left empty; all map drawing happens in m_88315_.
	 */
	@Override
	protected void m_7286_(GuiGraphics gui, float delta, int mouseX, int mouseY) {
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}

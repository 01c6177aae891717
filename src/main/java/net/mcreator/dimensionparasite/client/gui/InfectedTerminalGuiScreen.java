/*
 * Shows a terminal screen with a 256-pixel square map centred on screen: the surface around the
 * player, the player's heading, dots for nearby corruption blocks, a moving scan line and a line
 * to the nearest target. Each render call rescans at most every 500 ms, searching whole columns in
 * square rings around the player. The hits are split into red, purple and white lists, each sorted
 * by distance and capped by a quota, and then the layers are drawn in a fixed order. mapX and
 * mapY, set in m_7856_, anchor all drawing, and the three lists are shared between the dots and
 * the nearest-target line. Open, close and scan-wrap sounds play only when the terminal sound
 * setting is on.
 */
package net.mcreator.dimensionparasite.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.world.inventory.InfectedTerminalGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

public class InfectedTerminalGuiScreen extends AbstractContainerScreen<InfectedTerminalGuiMenu> {
    // 地图尺寸
    private static final int MAP_SIZE = 256;
    // 地表方块显示半径
    private static final int TERRAIN_RADIUS = 24;
    // 方块点尺寸
    private static final int BLOCK_POINT_SIZE = 4;
    // 扫描线速度（像素/帧）
    private static final int SCAN_SPEED = 1;
    // 最大渲染方块数量
    private static final int MAX_BLOCK_RENDER = 100;
    // 各类型方块显示配额
    private static final int RED_BLOCK_QUOTA = 40;
    /**
     * With the red 40, this 30 and the white 30 add up to MAX_BLOCK_RENDER of 100; capping each
     * type separately means a crowd of one type cannot push the others off the map.
     */
    private static final int PURPLE_BLOCK_QUOTA = 30;
    private static final int WHITE_BLOCK_QUOTA = 30;
    // 最大线段步数
    private static final int MAX_LINE_STEPS = 1000;
    // 边框宽度
    private static final int BORDER_WIDTH = 2;

    // 颜色定义
    private static final int COLOR_BORDER_BLUE = 0xFF0088FF;
    private static final int COLOR_MAP_BLACK = 0xFF000000;
    private static final int COLOR_GRID_LINE = 0xFF808080;
    private static final int COLOR_SCAN_LINE = 0x8000FFFF;
    private static final int COLOR_TRACK_LINE = 0xA0FF0000;
    private static final int COLOR_PLAYER_DOT = 0xFFFF0000;
    private static final int COLOR_PLAYER_ARROW = 0xFFFF0000;
    /**
     * Same value as COLOR_PLAYER_DOT, which is the colour the red list is actually drawn with.
     */
    private static final int COLOR_CORRUPTION_CORE_BLOCK = 0xFFFF0000;  // 崩坏核心方块的颜色（纯红色）
    private static final int COLOR_CORRUPTION_CORE = 0xFF9900FF; // 崩坏核心的颜色（紫色）
    private static final int COLOR_CORRUPTED_ORES = 0xFFFFFFFF; // 崩坏矿物的颜色（白色）

    // 音效定义
    private static final ResourceLocation TERMINAL_OPEN_LOC =
            new ResourceLocation("dimension_parasite", "terminal_open");
    private static final ResourceLocation TERMINAL_CLOSE_LOC =
            new ResourceLocation("dimension_parasite", "terminal_close");
    private static final ResourceLocation TERMINAL_SCAN_LOC =
            new ResourceLocation("dimension_parasite", "terminal_scan");

    // 类变量
    private Player player;
    private int mapX;
    private int mapY;
    /**
     * Advances one pixel per render call and wraps to 0 after passing MAP_SIZE.
     */
    private int scanLineY = 0;
    private long lastScanSoundTime = 0;
    /**
     * Keeps the open sound to once per screen instance even if m_7856_ runs again.
     */
    private boolean openSoundPlayed = false;

    // 方块缓存
    private List<BlockData> redBlocks = new ArrayList<>();
    private List<BlockData> purpleBlocks = new ArrayList<>();
    private List<BlockData> whiteBlocks = new ArrayList<>();
    /**
     * Starting at 0 makes the first render call always rescan.
     */
    private long lastBlockCacheTime = 0;

    // 方块数据内部类
    private static class BlockData {
        BlockPos pos;
        String blockType;
        /**
         * Squared distance from the block's centre to the player, height included; used for
         * sorting and for choosing the tracking target.
         */
        double distanceSq;

        BlockData(BlockPos pos, String blockType, double distanceSq) {
            this.pos = pos;
            this.blockType = blockType;
            this.distanceSq = distanceSq;
        }
    }

    // 构造函数
    public InfectedTerminalGuiScreen(InfectedTerminalGuiMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Taken once from the inventory; every draw and sound reads the player's current position
        // through it.
        this.player = inv.f_35978_;
        this.f_97726_ = MAP_SIZE;
        this.f_97727_ = MAP_SIZE;
    }

    @Override
    public void m_280273_(GuiGraphics gui) {
        // 空实现，防止绘制默认背景
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the map: with f_96543_ = 480 the left edge is (480 - 256) / 2 = 112; the same
        // corner is copied into f_97735_ and f_97736_.
        this.mapX = (this.f_96543_ - MAP_SIZE) / 2;
        this.mapY = (this.f_96544_ - MAP_SIZE) / 2;
        this.f_97735_ = this.mapX;
        this.f_97736_ = this.mapY;

        if (!openSoundPlayed && player != null && player.m_9236_().m_5776_() && HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
            playSound(TERMINAL_OPEN_LOC, 1.0F);
            openSoundPlayed = true;
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        if (player != null && player.m_9236_().m_5776_() && HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
            playSound(TERMINAL_CLOSE_LOC, 1.0F);
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float delta) {
        gui.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0);
        super.m_88315_(gui, mouseX, mouseY, delta);

        // Without a player, or when m_6084_ returns false, nothing of the map is drawn and the
        // cache is not refreshed.
        if (player == null || !player.m_6084_()) return;

        long now = System.currentTimeMillis();
        // Between scans the lists keep the positions and distances from the last scan, while
        // drawing uses the player's current position.
        if (now - lastBlockCacheTime > 500) {
            List<BlockData> allBlocks = scanTargetBlocks(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_9236_());

            // 为每种类型的方块单独分配配额
            this.redBlocks = allBlocks.stream()
                    .filter(bd -> "core_block".equals(bd.blockType))
                    .sorted(Comparator.comparingDouble(bd -> bd.distanceSq))
                    .limit(RED_BLOCK_QUOTA)
                    .collect(Collectors.toList());

            this.purpleBlocks = allBlocks.stream()
                    .filter(bd -> "core".equals(bd.blockType))
                    .sorted(Comparator.comparingDouble(bd -> bd.distanceSq))
                    .limit(PURPLE_BLOCK_QUOTA)
                    .collect(Collectors.toList());

            this.whiteBlocks = allBlocks.stream()
                    .filter(bd -> "ores".equals(bd.blockType))
                    .sorted(Comparator.comparingDouble(bd -> bd.distanceSq))
                    .limit(WHITE_BLOCK_QUOTA)
                    .collect(Collectors.toList());

            lastBlockCacheTime = now;
        }

        // Order matters: terrain and grid first, then the arrow, then white, purple and red dots,
        // so red covers the others, with the scan line and tracking line on top.
        renderMapBackground(gui, player.m_20185_(), player.m_20189_());
        renderPlayerArrow(gui, player.m_146908_());

        // 渲染方块点
        renderBlockPoints(gui, player.m_20185_(), player.m_20189_(), whiteBlocks, COLOR_CORRUPTED_ORES);
        renderBlockPoints(gui, player.m_20185_(), player.m_20189_(), purpleBlocks, COLOR_CORRUPTION_CORE);
        renderBlockPoints(gui, player.m_20185_(), player.m_20189_(), redBlocks, COLOR_PLAYER_DOT);

        renderScanLine(gui, now);
        renderNearestBlockLine(gui, player.m_20185_(), player.m_20189_());
    }

    // 渲染地图背景和网格
    private void renderMapBackground(GuiGraphics gui, double playerX, double playerZ) {
        Level world = player.m_9236_();
        int centerX = mapX + MAP_SIZE / 2;
        int centerY = mapY + MAP_SIZE / 2;
        // Scale is map pixels per block on both axes; it is read from config on every call, so a
        // change shows on the next frame.
        int scale = HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get().intValue();

        // 绘制黑色背景
        gui.m_280509_(mapX, mapY, mapX + MAP_SIZE, mapY + MAP_SIZE, COLOR_MAP_BLACK);

        // 绘制边框
        gui.m_280509_(mapX - BORDER_WIDTH, mapY - BORDER_WIDTH,
                mapX + MAP_SIZE + BORDER_WIDTH, mapY, COLOR_BORDER_BLUE);
        gui.m_280509_(mapX - BORDER_WIDTH, mapY + MAP_SIZE,
                mapX + MAP_SIZE + BORDER_WIDTH, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);
        gui.m_280509_(mapX - BORDER_WIDTH, mapY - BORDER_WIDTH,
                mapX, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);
        gui.m_280509_(mapX + MAP_SIZE, mapY - BORDER_WIDTH,
                mapX + MAP_SIZE + BORDER_WIDTH, mapY + MAP_SIZE + BORDER_WIDTH, COLOR_BORDER_BLUE);

        // 绘制网格
        int gridStep = 16;
        // Stepping by 16 with <= gives 17 lines per axis; the last one, at offset 256, falls on
        // the border.
        for (int x = 0; x <= MAP_SIZE; x += gridStep) {
            gui.m_280509_(mapX + x, mapY, mapX + x + 1, mapY + MAP_SIZE, COLOR_GRID_LINE);
        }
        for (int y = 0; y <= MAP_SIZE; y += gridStep) {
            gui.m_280509_(mapX, mapY + y, mapX + MAP_SIZE, mapY + y + 1, COLOR_GRID_LINE);
        }

        // 绘制地形颜色
        for (int dz = -TERRAIN_RADIUS; dz <= TERRAIN_RADIUS; dz++) {
            for (int dx = -TERRAIN_RADIUS; dx <= TERRAIN_RADIUS; dx++) {
                // Math.floor rounds down, so at playerX -3.5 the column is -4.
                // scanTargetBlocks floors the same input to -4.
                int worldX = (int) Math.floor(playerX + dx);
                int worldZ = (int) Math.floor(playerZ + dz);
                // WORLD_SURFACE gives the height above the top block, so subtracting 1 reads the
                // topmost block of the column.
                int worldY = world.m_6924_(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) - 1;
                BlockPos pos = new BlockPos(worldX, worldY, worldZ);
                BlockState state = world.m_8055_(pos);
                MapColor mapColor = state.m_284242_(world, pos);
                int color = mapColor.f_283871_;

                // One MapColor constant is drawn with another constant's colour instead.
                if (mapColor == MapColor.f_283808_) {
                    color = MapColor.f_283824_.f_283871_;
                }

                int pixelX = centerX + dx * scale;
                int pixelY = centerY + dz * scale;

                // Pixels outside the square are skipped, which matters once 24 * scale exceeds
                // 128.
                if (pixelX >= mapX && pixelX < mapX + MAP_SIZE && pixelY >= mapY && pixelY < mapY + MAP_SIZE) {
                    // The alpha byte is set to 0x40 while RGB is untouched, so map colour
                    // 0x7FB238 becomes 0x407FB238.
                    gui.m_280509_(pixelX, pixelY, pixelX + 1, pixelY + 1, ((color & 0x00FFFFFF) | 0x40000000));
                }
            }
        }
    }

    // 渲染玩家箭头
    private void renderPlayerArrow(GuiGraphics gui, float yaw) {
        int centerX = mapX + MAP_SIZE / 2;
        int centerY = mapY + MAP_SIZE / 2;

        // 绘制中心点
        gui.m_280509_(centerX - 2, centerY - 2, centerX + 2, centerY + 2, COLOR_PLAYER_DOT);

        // 绘制箭头
        double angle = Math.toRadians(-yaw);
        int arrowLength = 10;
        // sin feeds x and cos feeds y, so yaw 0 puts the tip 10 px below centre and yaw 90 puts it
        // 10 px left. The wings end 6 px from centre at ±30° and are joined to the tip.
        int tipX = centerX + (int) (arrowLength * Math.sin(angle));
        int tipY = centerY + (int) (arrowLength * Math.cos(angle));

        drawLine(gui, centerX, centerY, tipX, tipY, COLOR_PLAYER_ARROW);

        // 绘制箭头两翼
        int wing1X = centerX + (int) ((arrowLength - 4) * Math.sin(angle + Math.PI / 6));
        int wing1Y = centerY + (int) ((arrowLength - 4) * Math.cos(angle + Math.PI / 6));
        drawLine(gui, tipX, tipY, wing1X, wing1Y, COLOR_PLAYER_ARROW);

        int wing2X = centerX + (int) ((arrowLength - 4) * Math.sin(angle - Math.PI / 6));
        int wing2Y = centerY + (int) ((arrowLength - 4) * Math.cos(angle - Math.PI / 6));
        drawLine(gui, tipX, tipY, wing2X, wing2Y, COLOR_PLAYER_ARROW);
    }

    // 扫描目标方块
    private List<BlockData> scanTargetBlocks(double playerX, double playerY, double playerZ, Level world) {
        List<BlockData> targetBlocks = new ArrayList<>();
        // Columns are chosen from the floored player position, while distances use the unfloored
        // coordinates.
        int playerIntX = (int) Math.floor(playerX);
        int playerIntZ = (int) Math.floor(playerZ);
        int minY = world.m_141937_();
        int maxY = world.m_151558_();
        int maxLayer = TERRAIN_RADIUS;

        // 由内向外逐圈扫描
        for (int layer = 0; layer <= maxLayer; layer++) {
            if (layer == 0) {
                // 中心方块
                scanLayer(world, playerIntX, playerIntZ, 0, 0, playerX, playerY, playerZ, minY, maxY, targetBlocks);
            } else {
                // 左右边
                for (int dz = -layer; dz <= layer; dz++) {
                    scanLayer(world, playerIntX, playerIntZ, -layer, dz, playerX, playerY, playerZ, minY, maxY, targetBlocks);
                    scanLayer(world, playerIntX, playerIntZ, layer, dz, playerX, playerY, playerZ, minY, maxY, targetBlocks);
                }
                // 上下边
                for (int dx = -layer + 1; dx <= layer - 1; dx++) {
                    scanLayer(world, playerIntX, playerIntZ, dx, -layer, playerX, playerY, playerZ, minY, maxY, targetBlocks);
                    scanLayer(world, playerIntX, playerIntZ, dx, layer, playerX, playerY, playerZ, minY, maxY, targetBlocks);
                }
            }
            // 达到最大数量后停止
            if (targetBlocks.size() > MAX_BLOCK_RENDER * 3) break;
        }
        return targetBlocks;
    }

    // 在指定水平位置垂直扫描
    private void scanLayer(Level world, int playerIntX, int playerIntZ, int dx, int dz,
                           double playerX, double playerY, double playerZ, int minY, int maxY, List<BlockData> targetBlocks) {
        // Every y from minY to maxY inclusive is read and its registry key turned into a string,
        // so each column costs a full height of lookups.
        for (int y = minY; y <= maxY; y++) {
            BlockPos pos = new BlockPos(playerIntX + dx, y, playerIntZ + dz);
            BlockState state = world.m_8055_(pos);
            Block block = state.m_60734_();
            String blockId = ForgeRegistries.BLOCKS.getKey(block).toString();

            // 计算方块中心到玩家的距离平方
            double dxPlayer = pos.m_123341_() + 0.5 - playerX;
            double dyPlayer = pos.m_123342_() + 0.5 - playerY;
            double dzPlayer = pos.m_123343_() + 0.5 - playerZ;
            double distanceSq = dxPlayer * dxPlayer + dyPlayer * dyPlayer + dzPlayer * dzPlayer;

            // 检查方块类型
            if (blockId.contains("corruption_core_block")) {
                targetBlocks.add(new BlockData(pos, "core_block", distanceSq));
            } else if (blockId.contains("corruption_core")) {
                targetBlocks.add(new BlockData(pos, "core", distanceSq));
            } else if (blockId.contains("corruptedancientdebris") ||
                    blockId.contains("corruptedamethystdiamondore") ||
                    blockId.contains("corruptedamethystgoldore")) {
                targetBlocks.add(new BlockData(pos, "ores", distanceSq));
            }
        }
    }

    // 渲染方块点
    private void renderBlockPoints(GuiGraphics gui, double playerX, double playerZ, List<BlockData> blocks, int color) {
        int centerX = mapX + MAP_SIZE / 2;
        int centerY = mapY + MAP_SIZE / 2;
        int scale = HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get().intValue();

        for (BlockData blockData : blocks) {
            BlockPos pos = blockData.pos;
            // Offsets use the block's corner, not its centre, and the 4 px square is shifted back
            // by 2 to sit on that point; a block 10 east at scale 4 is drawn from 38 to 42 px
            // right of centre.
            double dx = pos.m_123341_() - playerX;
            double dz = pos.m_123343_() - playerZ;

            int pointX = centerX + (int) (dx * scale) - BLOCK_POINT_SIZE / 2;
            int pointY = centerY + (int) (dz * scale) - BLOCK_POINT_SIZE / 2;

            // 检查点是否在地图范围内
            if (pointX >= mapX && pointX + BLOCK_POINT_SIZE <= mapX + MAP_SIZE &&
                    pointY >= mapY && pointY + BLOCK_POINT_SIZE <= mapY + MAP_SIZE) {
                gui.m_280509_(pointX, pointY, pointX + BLOCK_POINT_SIZE, pointY + BLOCK_POINT_SIZE, color);
            }
        }
    }

    // 渲染扫描线
    private void renderScanLine(GuiGraphics gui, long now) {
        // Speed is per render call, not per unit of time: the line wraps after 257 calls, about
        // 4.3 s at 60 calls per second.
        scanLineY += SCAN_SPEED;
        if (scanLineY > MAP_SIZE) {
            scanLineY = 0;
            // A wrap plays the sound only if 2000 ms have passed since the last one; a wrap that
            // comes too soon stays silent and the next chance is the following wrap.
            if (now - lastScanSoundTime > 2000 && player != null &&
                    HUDcorruptionConfiguration.TERMINAL_GUI_PLAY_SOUND.get()) {
                playSound(TERMINAL_SCAN_LOC, 0.5F);
                lastScanSoundTime = now;
            }
        }
        // At scanLineY = 256 the 2 px band lies just below the map, over the bottom border.
        gui.m_280509_(mapX, mapY + scanLineY, mapX + MAP_SIZE, mapY + scanLineY + 2, COLOR_SCAN_LINE);
    }

    // 渲染最近方块的追踪线
    private void renderNearestBlockLine(GuiGraphics gui, double px, double pz) {
        // 优先红色块，其次紫色块，最后白色块

        BlockData nearest = null;
        // Colour outranks distance: any red block wins over a nearer purple or white one, and
        // white is considered only when both other lists are empty.
        double minDistSq = Double.MAX_VALUE;
        for (BlockData bd : redBlocks) {
            if (bd.distanceSq < minDistSq) {
                minDistSq = bd.distanceSq;
                nearest = bd;
            }
        }
        if (nearest == null) {
            for (BlockData bd : purpleBlocks) {
                if (bd.distanceSq < minDistSq) {
                    minDistSq = bd.distanceSq;
                    nearest = bd;
                }
            }
        }
        if (nearest == null) {
            for (BlockData bd : whiteBlocks) {
                if (bd.distanceSq < minDistSq) {
                    minDistSq = bd.distanceSq;
                    nearest = bd;
                }
            }
        }

        if (nearest != null) {
            BlockPos pos = nearest.pos;
            int cx = mapX + MAP_SIZE / 2;
            int cy = mapY + MAP_SIZE / 2;
            int scale = HUDcorruptionConfiguration.TERMINAL_GUI_SCALE.get().intValue();
            // The end point uses the block corner like the dots but is not checked against the
            // map, so a target beyond the edge gives a line running past the border.
            int ex = cx + (int)((pos.m_123341_() - px) * scale);
            int ey = cy + (int)((pos.m_123343_() - pz) * scale);

            drawLine(gui, cx, cy, ex, ey, COLOR_TRACK_LINE);
        }
    }

    // Bresenham画线算法
    private void drawLine(GuiGraphics gui, int x1, int y1, int x2, int y2, int color) {
        // Bresenham stepping: err tracks the offset from the ideal line, and each step moves in x,
        // y or both. Tracing (0,0) to (3,1) gives dx = 3, dy = 1, err = 2 and the pixels (0,0),
        // (1,0), (2,1), (3,1); the loop ends on reaching the end point exactly.
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;

        while (true) {
            gui.m_280509_(x1, y1, x1 + 1, y1 + 1, color);
            if (x1 == x2 && y1 == y2) break;

            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x1 += sx; }
            if (e2 < dx) { err += dx; y1 += sy; }
        }
    }

    // 播放音效
    private void playSound(ResourceLocation soundLoc, float volume) {
        // Plays nothing unless the player's level returns true from m_5776_; otherwise the sound
        // plays at the player's position in the NEUTRAL category with pitch 1.0.
        if (player == null || !player.m_9236_().m_5776_()) return;
        Level level = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        level.m_7785_(x, y, z,
                ForgeRegistries.SOUND_EVENTS.getValue(soundLoc),
                SoundSource.NEUTRAL,
                volume,
                1.0F,
                false);
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float delta, int mouseX, int mouseY) {
        // 空实现，不绘制默认背景贴图
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

// Stand-in for software.bernie.geckolib.animatable.GeoBlockEntity (GeckoLib): an animated block entity; its animation clock is its level's game time.
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        Level level = ((BlockEntity) blockEntity).m_58904_();
        return level == null ? 0 : level.m_46467_();
    }
}
